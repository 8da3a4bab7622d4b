/*
 * Builds the settings page that BrowseTab places in its tabbed screen, driven by a
 * SourcesFilterScreenModel. The model is remembered against the BrowseTab instance, so it belongs
 * to that tab, and its state flow is collected as Compose state. The page shows a loading screen,
 * or reports an error and goes back, or shows the source filter screen, where language and source
 * clicks toggle the model.
 */
package com.welrera.evbenia.ui.browse.settings

import evbenia.presentation.core.screens.LoadingScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.welrera.evbenia.ui.browse.BrowseTab
import com.welrera.evbenia.util.system.toast
import com.welrera.presentation.browse.SourcesFilterScreen
import com.welrera.presentation.components.TabContent
import com.welrera.evbenia.R

@Composable
fun settingsTab(tab: BrowseTab): TabContent {
    val navigator = LocalNavigator.currentOrThrow
    val screenModel = tab.rememberScreenModel { SourcesFilterScreenModel() }
    val state by screenModel.state.collectAsState()

    return TabContent(
        titleRes = R.string.action_settings,
        content = { contentPadding, snackbarHostState ->
            if (state is SourcesFilterScreenModel.State.Loading) {
                LoadingScreen()
                // Returning early skips the error and success branches until loading ends.
                return@TabContent
            }

            if (state is SourcesFilterScreenModel.State.Error) {
                val context = LocalContext.current
                // Keyed on Unit, so the toast and pop run once per error rather than on every
                // recomposition.
                LaunchedEffect(Unit) {
                    context.toast(R.string.internal_error)
                    navigator.pop()
                }
            } else {
                // Any state that is neither Loading nor Error is cast to Success here.
                SourcesFilterScreen(
                    onClickBack = navigator::pop,
                    state = state as SourcesFilterScreenModel.State.Success,
                    onClickLanguage = screenModel::toggleLanguage,
                    onClickSource = screenModel::toggleSource,
                )
            }
        },
    )
}
