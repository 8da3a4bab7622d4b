/*
 * A single shared screen object with a download-queue title bar and an empty body; the back action
 * pops it off the navigator.
 */
package com.welrera.evbenia.ui.download

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.welrera.evbenia.R
import com.welrera.presentation.components.AppBar
import com.welrera.presentation.util.Screen
import evbenia.presentation.core.components.material.Scaffold

object DownloadQueueScreen : Screen() {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        Scaffold(topBar = { AppBar(stringResource(R.string.label_download_queue), navigator::pop, it) }) {}
    }
}
