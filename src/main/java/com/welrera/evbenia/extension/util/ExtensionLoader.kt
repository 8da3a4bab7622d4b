/*
 * Instantiates each registered extension class by reflection and wraps it in a load result. Each
 * registry entry pairs a key, used as the extension name, with a class name that must resolve to a
 * Source or a SourceFactory. Loads run as coroutines under runBlocking, so the caller waits for
 * all of them, and results keep registry order.
 */
package com.welrera.evbenia.extension.util

import com.welrera.evbenia.extension.model.Extension
import com.welrera.evbenia.extension.model.LoadResult
import com.welrera.evbenia.source.CatalogueSource
import com.welrera.evbenia.source.Source
import com.welrera.evbenia.source.SourceFactory
import com.welrera.evbenia.source.api.Sources
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import logcat.LogPriority
import logcat.logcat

object ExtensionLoader {
   fun loadExtensions(): List<LoadResult> {
      val extensionMapping = Sources.allSources

      return runBlocking {
         // Each extension is loaded concurrently, then the results are awaited in order
         val deferred = extensionMapping.map { (key, value) ->
            async {
               val sources = try {
                  // Needs a public no-argument constructor; any failure here, including a class
                  // that cannot be found, is caught below.
                  val loadedClass = Class.forName(value).newInstance()
                  when (loadedClass) {
                     is Source -> {
                        listOf(loadedClass)
                     }

                     is SourceFactory -> {
                        loadedClass.createSources()
                     }

                     else -> {
                        throw Exception("Unknown source class type! ${loadedClass.javaClass}")
                     }
                  }
               } catch (e: Throwable) {
                  // A failure yields Error for this entry only, leaving the other loads
                  // unaffected.
                  this@ExtensionLoader.logcat(priority = LogPriority.DEBUG) { "Failed to load extension $key" }
                  e.printStackTrace()
                  return@async LoadResult.Error
               }
               val langs = sources.filterIsInstance<CatalogueSource>()
                  .map { it.lang }
                  .toSet()
               // Only catalogue sources count: languages en and en give en, while en and ja give
               // all.
               val lang = when (langs.size) {
                  0 -> ""
                  1 -> langs.first()
                  else -> "all"
               }

               LoadResult.Success(
                  extension = Extension.Installed(
                     key,
                     value,
                     lang,
                     sources,
                  ),
               )
            }
         }
         deferred.map { it.await() }
      }
   }

}
