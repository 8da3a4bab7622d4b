/*
 * Asks HomeScreen to switch to the given tab through its openTabEvent.
 */
package com.welrera.evbenia.ui.main

import com.welrera.evbenia.ui.home.HomeScreen

internal suspend fun openHomeTab(tabToOpen: HomeScreen.Tab) {
    HomeScreen.openTabEvent.send(tabToOpen)
}
