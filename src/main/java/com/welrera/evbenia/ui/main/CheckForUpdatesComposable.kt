package com.welrera.evbenia.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/**
 * Checks for a new release and opens the update screen when one is found.
 */
@Composable
internal fun MainActivity.CheckForUpdates() {
    // Throws if no Navigator is provided above this composable.
    val navigator = LocalNavigator.currentOrThrow
    // The Unit key runs the check once when entering composition, not on every recomposition.
    LaunchedEffect(Unit) {
        checkForUpdates(this, navigator)
    }
}
