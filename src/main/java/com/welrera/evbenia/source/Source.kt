package com.welrera.evbenia.source

interface Source {
    val id: Long
    val name: String
}

interface CatalogueSource : Source {
    val lang: String
}

/**
 * An extension class that makes several sources, e.g. one per language.
 */
interface SourceFactory {
    fun createSources(): List<Source>
}
