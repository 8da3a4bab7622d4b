package com.welrera.evbenia.source.api.all.mangadex.dto

import kotlinx.serialization.Serializable

/**
 * Base of the entity DTOs; the JSON "type" value picks the subclass by its serial name.
 */
@Serializable
sealed class EntityDto
