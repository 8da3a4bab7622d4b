/*
 * Starts intent handling once when entering composition; leaving cancels the effect, which
 * unregisters the listener.
 */
package com.welrera.evbenia.ui.main

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import cafe.adriel.voyager.navigator.Navigator

@Composable
internal fun MainActivity.HandleOnNewIntent(context: Context, navigator: Navigator) {
    LaunchedEffect(Unit) {
        handleNewIntents(context, navigator)
    }
}
