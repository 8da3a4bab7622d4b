/*
 * Configures an Iken source with the Arabic language code, an icon, a base URL, and versionId set
 * to 4.
 */
package com.welrera.evbenia.source.api.all.iken

class MangaPro : Iken("Manga Pro", "ar", R.drawable.web_source_main_icon_7, baseUrl = "https://promanga.pro") {
    override val versionId = 4
}
