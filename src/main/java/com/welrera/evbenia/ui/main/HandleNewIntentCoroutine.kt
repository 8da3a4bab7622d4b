/*
 * Turns the activity's new-intent callbacks into a flow, routing each intent to handleIntentAction
 * with the navigator.
 */
package com.welrera.evbenia.ui.main

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Handles incoming intents
 */
internal suspend fun MainActivity.handleNewIntents(context: Context, navigator: Navigator) {
    // collectLatest cancels handling of an intent when a newer one arrives.
    callbackFlow<Intent> {
        // Throws ClassCastException if context is not a ComponentActivity.
        val activity = context as ComponentActivity

        val listener = Consumer<Intent> {
            trySendBlocking(it)
        }

        activity.addOnNewIntentListener(listener)
        // Keeps the flow open until collection is cancelled, then unregisters the listener.
        awaitClose { activity.removeOnNewIntentListener(listener) }
    }.collectLatest { intent ->
        handleIntentAction(intent, navigator)
    }
}
