/*
 * Models an extension either as installed, carrying its live source objects, or as available,
 * carrying plain source descriptions with id, language, name and base URL.
 */
package com.welrera.evbenia.extension.model

import com.welrera.evbenia.source.Source

sealed class Extension {
   data class Installed(
      val name: String,
      val pkgName: String,
      val lang: String,
      val sources: List<Source>,
   ) : Extension()

   data class Available(
      val name: String,
      val pkgName: String,
      val lang: String,
      val sources: List<Source>,
   ) : Extension() {
      data class Source(
         val id: Long,
         val lang: String,
         val name: String,
         val baseUrl: String,
      )
   }
}
