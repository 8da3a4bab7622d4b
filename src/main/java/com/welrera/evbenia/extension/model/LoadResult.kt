/*
 * Outcome of loading one extension: its installed model, or an error.
 */
package com.welrera.evbenia.extension.model

sealed interface LoadResult {
   data class Success(
      val extension: Extension.Installed,
   ) : LoadResult

   data object Error : LoadResult
}
