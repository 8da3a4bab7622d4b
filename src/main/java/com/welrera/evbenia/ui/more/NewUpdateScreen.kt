/*
 * Wraps the shared update UI as a navigable screen and passes the version name and changelog
 * through. Open in browser fires an ACTION_VIEW intent for the download link. Reject pops this
 * screen, and accept passes the context and link to UpdaterController.
 */
package com.welrera.evbenia.ui.more

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.welrera.evbenia.firebase.UpdaterController
import com.welrera.presentation.more.NewUpdateScreen
import com.welrera.presentation.util.Screen

/**
 * Offers a newer release: accept hands the download link to UpdaterController, reject goes back.
 */
class NewUpdateScreen(
    private val versionName: String,
    private val changelogInfo: String,
    private val downloadLink: String,
) : Screen() {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val context = LocalContext.current

        NewUpdateScreen(
            versionName = versionName,
            changelogInfo = changelogInfo,
            onOpenInBrowser = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadLink))) },
            onRejectUpdate = navigator::pop,
            onAcceptUpdate = { UpdaterController.update(context, downloadLink) },
        )
    }
}
