/*
 * Tests how the extension loader turns the class names in the shared Sources.allSources map into
 * load results, using small catalogue, plain and factory sources declared here. Each test replaces
 * the map's entries, and an After hook puts back the copy taken when the test object was built.
 */
package com.welrera.evbenia.extension.util

import com.welrera.evbenia.extension.model.LoadResult
import com.welrera.evbenia.source.CatalogueSource
import com.welrera.evbenia.source.Source
import com.welrera.evbenia.source.SourceFactory
import com.welrera.evbenia.source.api.Sources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class TestCatalogue(override val lang: String = "en", override val id: Long = 1) : CatalogueSource {
    override val name = "Test $lang"
}

class TestPlainSource : Source {
    override val id = 2L
    override val name = "Plain"
}

class TestFactory : SourceFactory {
    override fun createSources(): List<Source> = listOf(TestCatalogue("en", 3), TestCatalogue("ja", 4))
}

class TestSameLanguageFactory : SourceFactory {
    override fun createSources(): List<Source> = listOf(TestCatalogue("fr", 5), TestCatalogue("fr", 6))
}

class ExtensionLoaderTest {
    private val bundled = LinkedHashMap(Sources.allSources)

    @After
    fun restore() {
        Sources.allSources.clear()
        Sources.allSources.putAll(bundled)
    }

    @Test
    fun loadsSourcesAndFactoriesAndDropsTheRest() {
        Sources.allSources.clear()
        Sources.allSources["catalogue"] = TestCatalogue::class.java.name
        Sources.allSources["plain"] = TestPlainSource::class.java.name
        Sources.allSources["factory"] = TestFactory::class.java.name
        Sources.allSources["same"] = TestSameLanguageFactory::class.java.name
        Sources.allSources["unknown"] = String::class.java.name
        Sources.allSources["missing"] = "com.welrera.evbenia.source.NotThere"

        val results = ExtensionLoader.loadExtensions()

        // Results follow the map's insertion order, so String, which is not a source, and the
        // class that does not exist come fifth and sixth, and both give Error.
        assertEquals(LoadResult.Error, results[4])
        assertEquals(LoadResult.Error, results[5])
        val installed = results.take(4).map { (it as LoadResult.Success).extension }
        assertEquals(listOf("catalogue", "plain", "factory", "same"), installed.map { it.name })
        // A catalogue keeps its own language and a plain source gets an empty one. A factory with
        // mixed languages gets all, and one whose sources share a language gets that language.
        assertEquals(listOf("en", "", "all", "fr"), installed.map { it.lang })
        assertEquals(listOf(1, 1, 2, 2), installed.map { it.sources.size })
    }
}
