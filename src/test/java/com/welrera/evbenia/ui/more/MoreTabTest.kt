package com.welrera.evbenia.ui.more

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welrera.evbenia.FreshAppState
import com.welrera.evbenia.startApp
import com.welrera.evbenia.setOnline
import com.welrera.evbenia.ui.activation.ActivationService
import evbenia.core.preference.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    @get:Rule(order = 0)
    val injekt = FreshAppState()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun openMoreTab() {
        compose.startApp()
        compose.onNodeWithText("More").performClick()
        compose.waitForIdle()
    }

    private fun opensAndGoesBack(entry: String, title: String) {
        compose.onNodeWithText(entry).performClick()
        compose.onNodeWithText(title).assertExists()
        compose.onNodeWithContentDescription("Navigate up").performClick()
        compose.onNodeWithText("Incognito mode").assertExists()
    }

    @Test
    fun entriesOpenTheirDestinations() {
        setOnline(true)
        openMoreTab()
        opensAndGoesBack("Download queue", "Download queue")
        opensAndGoesBack("Categories", "Categories")
        opensAndGoesBack("Statistics", "Statistics")
        opensAndGoesBack("Settings", "Settings")
        opensAndGoesBack("Control statistics", "Control statistics")
        opensAndGoesBack("Backup and restore", "Backup and restore")
        opensAndGoesBack("Activation", "Activation")
        compose.onNodeWithText("Reward").assertExists()

        // Reselecting the tab opens settings in its control statistics mode.
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Control statistics").assertExists()
        compose.onNodeWithContentDescription("Navigate up").assertExists()
    }

    @Test
    fun activationNeedsAConnectionAndNoUnlinkedCode() {
        setOnline(false)
        openMoreTab()
        compose.onNodeWithText("Activation").performClick()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithContentDescription("Navigate up").assertDoesNotExist()

        // A stored code that no Discord id is linked to keeps the activation screen closed.
        setOnline(true)
        Injekt.get<ActivationService>().activationData.activationCode = "CODE"
        compose.onNodeWithText("Activation").performClick()
        assertEquals("This device is already activated", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithContentDescription("Navigate up").assertDoesNotExist()
    }

    @Test
    fun switchesKeepTheirPreference() {
        openMoreTab()
        compose.onNodeWithText("Downloaded only").performClick()
        compose.onNodeWithText("Incognito mode").performClick()
        compose.onNodeWithText("Incognito mode").performClick()
        val store = Injekt.get<PreferenceStore>()
        assertTrue(store.getBoolean("pref_downloaded_only").get())
        assertEquals(false, store.getBoolean("incognito_mode").get())
        // A new screen model reads what was kept.
        assertTrue(MoreScreenModel().downloadedOnly)
    }
}
