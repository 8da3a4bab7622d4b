/*
 * Shows the browse tab of the main navigation as a two-page tabbed screen of sources and settings,
 * opening on the settings page when toExtensions is set. Tapping the tab again while it is
 * selected pushes a global search screen, and the tab's animated icon follows whether it is the
 * current tab. Composing the content also requests storage permission and marks the hosting
 * MainActivity ready. Equality and hashing use only toExtensions, so instances built with the same
 * flag are equal.
 */
package com.welrera.evbenia.ui.browse

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.tab.LocalTabNavigator
import cafe.adriel.voyager.navigator.tab.TabOptions
import com.welrera.evbenia.R
import com.welrera.evbenia.ui.browse.settings.settingsTab
import com.welrera.evbenia.ui.browse.source.globalsearch.GlobalSearchScreen
import com.welrera.evbenia.ui.browse.source.sourcesTab
import com.welrera.evbenia.ui.main.MainActivity
import com.welrera.evbenia.util.storage.DiskUtil
import com.welrera.presentation.components.TabbedScreen
import com.welrera.presentation.extensions.RequestStoragePermission
import com.welrera.presentation.util.Tab

class BrowseTab @JvmOverloads constructor(
    val toExtensions: Boolean = false,
) : Tab {

    /**
     * Runs when the tab is tapped again while it is already selected, so it opens global search
     * instead of switching tabs.
     */
    override suspend fun onReselect(navigator: Navigator) {
        navigator push GlobalSearchScreen()
    }

    @OptIn(ExperimentalAnimationGraphicsApi::class)
    override val options: TabOptions
    @Composable get() {
        // Compares the current tab's key with this tab's key; the animated icon shows the end of
        // its animation only while this is true.
        val isSelected = LocalTabNavigator.current.current.key == key
        val image = AnimatedImageVector.animatedVectorResource(R.drawable.anim_browse_enter)
        return TabOptions(
            index = 3u,
            title = stringResource(R.string.browse),
            icon = rememberAnimatedVectorPainter(image, isSelected),
        )
    }

    @Composable
    override fun Content() {
        val context = LocalContext.current

        val tabs = listOf(
            sourcesTab(this),
            settingsTab(this),
        )

        // Index 1 is the settings page in tabs, so toExtensions opens that page first, while null
        // keeps the default start page.
        TabbedScreen(
            tabs,
            if (toExtensions) 1 else null,
            null,
            null,
        )

        DiskUtil.RequestStoragePermission()
        // Marks the main activity as ready once this tab is composed
        LaunchedEffect(Unit) {
            (context as? MainActivity)?.ready = true
        }
    }

    /**
     * Kept in step with equals, which compares only toExtensions.
     */
    override fun hashCode(): Int {
        return toExtensions.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is BrowseTab) {
            return false
        }

        if (toExtensions != other.toExtensions) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "BrowseTab(toExtensions=$toExtensions)"
    }

}
