/*
 * Hosts the app's root screen with a bottom navigation bar over two tabs, Browse and More. A
 * TabNavigator holds the current tab. Tapping an unselected item switches to that tab; tapping the
 * selected one calls its onReselect. Other code can switch tabs by sending a Tab value to
 * openTabEvent, which a LaunchedEffect collects while this screen is composed.
 */
package com.welrera.evbenia.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.CurrentTab
import cafe.adriel.voyager.navigator.tab.TabNavigator
import com.welrera.evbenia.ui.browse.BrowseTab
import com.welrera.evbenia.ui.more.MoreTab
import com.welrera.presentation.util.Screen
import evbenia.presentation.core.components.material.Scaffold
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.welrera.presentation.util.Tab as HomeTab

object HomeScreen : Screen() {

    /**
     * Tabs sent here by openHomeTab become the current tab.
     */
    val openTabEvent = Channel<Tab>()

    /**
     * Built once with the object; the first entry is the tab shown at start.
     */
    private val tabs = listOf(BrowseTab(), MoreTab)

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        TabNavigator(tabs.first()) { tabNavigator ->
            val scope = rememberCoroutineScope()
            // The tabs push their screens onto the app's navigator, not the tab navigator's.
            CompositionLocalProvider(LocalNavigator provides navigator) {
                Scaffold(
                    bottomBar = {
                        NavigationBar {
                            tabs.forEach { tab ->
                                val selected = tabNavigator.current.key == tab.key
                                NavigationBarItem(
                                    selected = selected,
                                    onClick = {
                                        if (selected) {
                                            // The cast treats every entry in tabs as a HomeTab.
                                            // onReselect runs in a coroutine from the remembered
                                            // scope, which is cancelled when this composition
                                            // leaves.
                                            scope.launch { (tab as HomeTab).onReselect(navigator) }
                                        } else {
                                            tabNavigator.current = tab
                                        }
                                    },
                                    icon = { tab.options.icon?.let { Icon(it, contentDescription = null) } },
                                    label = { Text(tab.options.title) },
                                )
                            }
                        }
                    },
                ) { contentPadding ->
                    Box(Modifier.padding(contentPadding)) {
                        CurrentTab()
                    }
                }
            }

            // Keyed on Unit, so one collector starts with the composition and stops when it
            // leaves. The channel has no buffer, so a sender suspends until this collector takes
            // the tab.
            LaunchedEffect(Unit) {
                openTabEvent.receiveAsFlow().collect {
                    // Browse builds a fresh BrowseTab that carries toExtensions; for example,
                    // Browse(toExtensions = true) opens Browse with that flag set. More reuses the
                    // MoreTab object.
                    tabNavigator.current = when (it) {
                        is Tab.Browse -> BrowseTab(it.toExtensions)
                        is Tab.More -> MoreTab
                    }
                }
            }
        }
    }

    /**
     * These are the values senders put on openTabEvent; Browse's flag defaults to false.
     */
    sealed interface Tab {
        data class Browse(val toExtensions: Boolean = false) : Tab
        data object More : Tab
    }
}
