package com.welrera.presentation.util

import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.navigator.Navigator

abstract class Screen : cafe.adriel.voyager.core.screen.Screen {
    override val key: ScreenKey = uniqueScreenKey
}

interface Tab : cafe.adriel.voyager.navigator.tab.Tab {
    /**
     * Called when the tab is chosen again while it is the current one.
     */
    suspend fun onReselect(navigator: Navigator) {}
}
