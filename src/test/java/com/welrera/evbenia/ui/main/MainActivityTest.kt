package com.welrera.evbenia.ui.main

import android.content.Intent
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.welrera.evbenia.FreshAppState
import com.welrera.evbenia.startApp
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule(order = 0)
    val injekt = FreshAppState()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun startsOnBrowseAndOpensTheTabAnIntentNames() {
        val controller = compose.startApp()
        compose.waitForIdle()
        assertTrue(controller.get().ready)
        compose.onNodeWithText("Browse").assertIsSelected()
        compose.onNodeWithText("More").assertIsNotSelected()
        compose.onNodeWithText("Sources").assertIsSelected()

        controller.newIntent(Intent(MainActivity.SHORTCUT_MORE))
        compose.waitForIdle()
        compose.onNodeWithText("More").assertIsSelected()
        compose.onNodeWithText("Download queue").assertExists()

        controller.newIntent(Intent(MainActivity.SHORTCUT_BROWSE))
        compose.waitForIdle()
        compose.onNodeWithText("Sources").assertIsSelected()
        controller.newIntent(Intent(MainActivity.SHORTCUT_EXTENSIONS))
        compose.waitForIdle()
        compose.onNodeWithText("Browse").assertIsSelected()
        compose.onNodeWithText("Settings").assertIsSelected()
    }
}
