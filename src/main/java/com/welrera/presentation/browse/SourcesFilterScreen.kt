/*
 * Renders the source filter as one lazy list in which language rows report taps through
 * onClickLanguage and source rows through onClickSource. The composable keeps no state of its own.
 * Every switch and checkbox value is recomputed from the Success state on each recomposition, so a
 * toggle only shows once the caller feeds back an updated state.
 */
package com.welrera.presentation.browse

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welrera.evbenia.source.Source
import com.welrera.evbenia.ui.browse.settings.SourcesFilterScreenModel

/**
 * A switch per language; the sources of an enabled language each with a checkbox.
 */
@Composable
fun SourcesFilterScreen(
    onClickBack: () -> Unit,
    state: SourcesFilterScreenModel.State.Success,
    onClickLanguage: (String) -> Unit,
    onClickSource: (Source) -> Unit,
) {
    LazyColumn {
        // Each entry of state.items is destructured into a language and its sources, and the
        // entries' order becomes the row order.
        state.items.forEach { (language, sources) ->
            val enabled = language in state.enabledLanguages
            // The language text itself is the item key, so two entries with the same language
            // would give duplicate keys, which LazyColumn rejects at runtime.
            item(key = language) {
                ListItem(
                    headlineContent = { Text(language) },
                    trailingContent = { Switch(checked = enabled, onCheckedChange = { onClickLanguage(language) }) },
                    modifier = Modifier.clickable { onClickLanguage(language) },
                )
            }
            // Sources of a language that is not enabled are not emitted at all, so switching a
            // language off removes its rows from the list.
            if (enabled) {
                // The "source-" prefix keeps a source key such as "source-42" from matching a
                // language key that is plain text.
                items(sources, key = { "source-${it.id}" }) { source ->
                    val checked = source.id.toString() !in state.disabledSources
                    ListItem(
                        headlineContent = { Text(source.name) },
                        trailingContent = { Checkbox(checked = checked, onCheckedChange = { onClickSource(source) }) },
                        modifier = Modifier.clickable { onClickSource(source) },
                    )
                }
            }
        }
    }
}
