/*
 * Loads every extension synchronously during construction through ExtensionLoader, keeps only the
 * successful loads and publishes them as a read-only state flow. Failed loads never reach the
 * flow. isInitialized turns true only after the list has been assigned.
 */
package com.welrera.evbenia.extension

import android.app.Application
import android.graphics.drawable.Drawable
import com.welrera.evbenia.extension.model.Extension
import com.welrera.evbenia.extension.model.LoadResult
import com.welrera.evbenia.extension.util.ExtensionLoader
import com.welrera.domain.source.service.SourcePreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class ExtensionManager(
   private val context: Application,
   preferences: SourcePreferences = Injekt.get(),
) {
   private val iconMap = mutableMapOf<String, Drawable?>()

   private val _installedExtensionsFlow = MutableStateFlow<List<Extension.Installed>>(value = emptyList())
   val installedExtensionsFlow: StateFlow<List<Extension.Installed>> = _installedExtensionsFlow.asStateFlow()

   var isInitialized = false
      private set

   init {
      // The loader runs under runBlocking, so constructing this class blocks the calling thread
      // until every extension has loaded.
      val extensions = ExtensionLoader.loadExtensions().filterIsInstance<LoadResult.Success>()
      _installedExtensionsFlow.value = extensions.map { it.extension }
      isInitialized = true
   }
}
