package com.welrera.evbenia.source.api

object Sources {
    /**
     * The bundled extensions: name to the class ExtensionLoader instantiates.
     */
    val allSources = linkedMapOf(
        "Manga Pro" to "com.welrera.evbenia.source.api.all.iken.MangaPro",
        "MangaPark" to "com.welrera.evbenia.source.api.all.mangapark.MangaParkFactory",
    )
}
