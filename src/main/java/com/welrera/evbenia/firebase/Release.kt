/*
 * Holds one app release's version name, code, download link and description.
 */
package com.welrera.evbenia.firebase

data class Release(
    val versionName: String,
    val versionCode: Int,
    val downloadLink: String,
    val description: String
)
