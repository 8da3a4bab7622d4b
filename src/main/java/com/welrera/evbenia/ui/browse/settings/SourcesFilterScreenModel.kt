/*
 * Backs the screen that enables languages and hides sources. On creation it loads in
 * screenModelScope: it collects the catalogue sources of installed extensions, groups them by
 * language and publishes Loading, Success or Error as the screen model's state. Each toggle flips
 * one entry in a stored string set and then reloads, so the published state is rebuilt from the
 * saved preferences.
 */
package com.welrera.evbenia.ui.browse.settings

import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.welrera.domain.source.service.SourcePreferences
import com.welrera.evbenia.extension.ExtensionManager
import com.welrera.evbenia.source.CatalogueSource
import com.welrera.evbenia.source.Source
import evbenia.core.util.lang.launchIO
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class SourcesFilterScreenModel(
    private val preferences: SourcePreferences = Injekt.get(),
    private val extensionManager: ExtensionManager = Injekt.get(),
) : StateScreenModel<SourcesFilterScreenModel.State>(State.Loading) {

    init {
        screenModelScope.launchIO { load() }
    }

    private fun load() {
        // Any exception while reading the extensions or the preferences becomes State.Error
        // instead of escaping the coroutine.
        mutableState.value = try {
            val sources = extensionManager.installedExtensionsFlow.value
                .flatMap { it.sources }
                .filterIsInstance<CatalogueSource>()
            // toSortedMap orders the groups by language code; for example, sources with lang "en",
            // "all" and "ja" give the keys all, en, ja.
            State.Success(
                items = sources.groupBy { it.lang }.toSortedMap(),
                enabledLanguages = preferences.enabledLanguages().get(),
                disabledSources = preferences.disabledSources().get(),
            )
        } catch (e: Exception) {
            State.Error(e)
        }
    }

    fun toggleLanguage(language: String) {
        val preference = preferences.enabledLanguages()
        val languages = preference.get()
        // The set is toggled symmetrically: {"all","en"} with "en" becomes {"all"}, and toggling
        // "ja" then gives {"all","ja"}.
        preference.set(if (language in languages) languages - language else languages + language)
        // Unlike the first load in init, this reload runs on the caller's thread.
        load()
    }

    fun toggleSource(source: Source) {
        val preference = preferences.disabledSources()
        // Hidden sources are stored as decimal id strings, so membership is checked in that form.
        val id = source.id.toString()
        val disabled = preference.get()
        preference.set(if (id in disabled) disabled - id else disabled + id)
        load()
    }

    sealed interface State {
        data object Loading : State

        data class Error(val throwable: Throwable) : State

        data class Success(
            val items: Map<String, List<CatalogueSource>>,
            val enabledLanguages: Set<String>,
            val disabledSources: Set<String>,
        ) : State
    }
}
