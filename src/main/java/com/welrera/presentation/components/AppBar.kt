/*
 * Wraps Material 3's TopAppBar with a text title and an optional back arrow. A caller that passes
 * no navigateUp gets a bar with an empty navigation slot. A caller that passes a scroll behavior
 * lets the bar react to scrolling of the content linked to that behavior.
 */
package com.welrera.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.welrera.evbenia.R

/**
 * The opt-in is needed because Material 3 marks TopAppBar as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    title: String,
    navigateUp: (() -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    TopAppBar(
        title = { Text(text = title) },
        navigationIcon = {
            if (navigateUp != null) {
                // The button exists only when navigateUp is non-null, and the callback is handed
                // to it directly as the click handler.
                IconButton(onClick = navigateUp) {
                    // The auto-mirrored arrow flips in right-to-left layouts, and the string
                    // resource gives screen readers a label.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_navigate_up))
                }
            }
        },
        scrollBehavior = scrollBehavior,
    )
}
