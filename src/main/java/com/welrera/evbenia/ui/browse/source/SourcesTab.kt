/*
 * Builds the content of the sources tab in the browse section. It collects the installed
 * extensions as Compose state, so the list recomposes whenever the flow emits. It shows a centered
 * empty message when there are no extensions, and otherwise a lazy list with one row per extension
 * giving its name and language.
 */
package com.welrera.evbenia.ui.browse.source

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welrera.evbenia.R
import com.welrera.evbenia.extension.ExtensionManager
import com.welrera.evbenia.ui.browse.BrowseTab
import com.welrera.presentation.components.TabContent
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

/**
 * The installed extensions, each with its language.
 */
@Composable
fun sourcesTab(tab: BrowseTab): TabContent {
    // collectAsState on a StateFlow starts from the flow's current value, so the first frame
    // already shows the installed list.
    val extensions by Injekt.get<ExtensionManager>().installedExtensionsFlow.collectAsState()

    return TabContent(
        titleRes = R.string.label_sources,
        content = { contentPadding, _ ->
            if (extensions.isEmpty()) {
                // The host's padding is applied so the message is centered in the area left free
                // by the tab host.
                Box(Modifier.fillMaxSize().padding(contentPadding), contentAlignment = Alignment.Center) {
                    Text(stringResource(R.string.source_empty_screen))
                }
            } else {
                // Passing contentPadding to LazyColumn, rather than as a modifier, lets the rows
                // scroll through the padded area.
                LazyColumn(contentPadding = contentPadding) {
                    // No key is given, so rows are identified by their position.
                    items(extensions) { extension ->
                        ListItem(
                            headlineContent = { Text(extension.name) },
                            supportingContent = { Text(extension.lang) },
                        )
                    }
                }
            }
        },
    )
}
