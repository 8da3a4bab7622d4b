/*
 * Serializable class with no properties; it encodes as an empty JSON object.
 */
package com.welrera.evbenia.source.api.all.heancms

import kotlinx.serialization.Serializable

@Serializable
class HeanCmsSeriesDto
