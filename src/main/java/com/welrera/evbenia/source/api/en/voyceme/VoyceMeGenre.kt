/*
 * Serializable class with no properties; it encodes as an empty JSON object.
 */
package com.welrera.evbenia.source.api.en.voyceme

import kotlinx.serialization.Serializable

@Serializable
class VoyceMeGenre
