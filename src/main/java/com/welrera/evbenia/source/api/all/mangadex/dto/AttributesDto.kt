/*
 * Sealed serializable base; kotlinx decodes it polymorphically, picking the subclass from the
 * "type" field.
 */
package com.welrera.evbenia.source.api.all.mangadex.dto

import kotlinx.serialization.Serializable

@Serializable
sealed class AttributesDto
