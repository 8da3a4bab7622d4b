package com.welrera.evbenia.ui.browse

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welrera.domain.source.service.SourcePreferences
import com.welrera.evbenia.FreshAppState
import com.welrera.evbenia.startApp
import com.welrera.evbenia.extension.util.TestCatalogue
import com.welrera.evbenia.source.api.Sources
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class BrowseTabTest {
    @get:Rule(order = 0)
    val injekt = FreshAppState()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @After
    fun restore() {
        Sources.allSources.remove("Test")
    }

    @Test
    fun filterTabTogglesALanguageAndReselectOpensGlobalSearch() {
        Sources.allSources["Test"] = TestCatalogue::class.java.name
        compose.startApp()
        compose.onNodeWithText("Sources").assertExists()
        compose.onNodeWithText("Test").assertExists()

        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Test en").assertExists()
        compose.onNodeWithText("en").performClick()
        compose.onNodeWithText("Test en").assertDoesNotExist()
        assertEquals(setOf("all"), Injekt.get<SourcePreferences>().enabledLanguages().get())

        compose.onNodeWithText("Browse").performClick()
        compose.onNodeWithText("Global search").assertExists()
    }
}
