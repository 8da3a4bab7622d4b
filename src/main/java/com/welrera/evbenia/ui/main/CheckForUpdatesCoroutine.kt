/*
 * Asks the configuration service for an update and, when it reports a new release, pushes an
 * update screen built from that release onto the navigator; any exception is logged instead of
 * thrown.
 */
package com.welrera.evbenia.ui.main

import cafe.adriel.voyager.navigator.Navigator
import com.welrera.evbenia.firebase.UpdateResult
import com.welrera.evbenia.ui.more.NewUpdateScreen
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

internal fun MainActivity.checkForUpdates(scope: CoroutineScope, navigator: Navigator) {
    try {
        val response = configurationService.checkForUpdate()

        // Other results leave navigation unchanged.
        if (response is UpdateResult.NewUpdate) {
            val screen = NewUpdateScreen(
                response.release.versionName,
                response.release.description,
                response.release.downloadLink,
            )
            navigator.push(screen)
        }
    } catch (e: Exception) {
        scope.logcat(LogPriority.ERROR) { e.asLog() }
    }
}
