/*
 * Tests rewarded video, banner and interstitial ads through the Appodeal test hooks. The device is
 * set online, and every video is watched to the end unless a test turns that off. The reward test
 * goes through the More tab and checks the cooldown in RewardAdManager. The banner test hosts
 * BannerAdView in a bare ComponentActivity, and the interstitial test checks the listener's block.
 */
package com.welrera.evbenia.ui.ads

import android.app.Activity
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.appodeal.ads.Appodeal
import com.welrera.evbenia.FreshAppState
import com.welrera.evbenia.startApp
import com.welrera.evbenia.setOnline
import com.welrera.evbenia.ui.activation.ActivationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get
import java.text.DateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule(order = 0)
    val injekt = FreshAppState()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * 1000 * 60 * 60 * 2 = 7,200,000 ms, the span each watched video adds to the cooldown.
     */
    private val twoHours = 1000L * 60 * 60 * 2

    @Before
    fun online() {
        setOnline(true)
        Appodeal.watchesToEndForTest = true
    }

    private fun watchRewardVideo(loaded: Boolean) {
        Appodeal.setLoadedForTest(Appodeal.REWARDED_VIDEO, loaded)
        compose.onNodeWithText("Reward").performClick()
        compose.onNodeWithText("Watch ad").performClick()
        compose.waitForIdle()
    }

    @Test
    fun rewardVideoMovesTheCooldown() {
        compose.startApp()
        compose.onNodeWithText("More").performClick()
        val rewardAdManager = Injekt.get<RewardAdManager>()

        val before = System.currentTimeMillis()
        watchRewardVideo(loaded = true)
        val first = rewardAdManager.cooldown.longValue
        // The first video sets the cooldown to about now plus two hours, so it must lie between
        // the times taken before and after plus two hours.
        assertTrue(first >= before + twoHours && first <= System.currentTimeMillis() + twoHours)
        watchRewardVideo(loaded = true)
        // A second video adds two hours to the running cooldown rather than to the current time.
        assertEquals(first + twoHours, rewardAdManager.cooldown.longValue)
        compose.onNodeWithText("Ads off until " + DateFormat.getDateTimeInstance().format(Date(first + twoHours))).assertExists()

        watchRewardVideo(loaded = false)
        assertEquals("No video ad is available right now", ShadowToast.getTextOfLatestToast())

        Appodeal.watchesToEndForTest = false
        watchRewardVideo(loaded = true)
        assertEquals("You must finish watching the ad to claim your reward!", ShadowToast.getTextOfLatestToast())
        // Neither the unloaded video nor the unfinished one moved the cooldown.
        assertEquals(first + twoHours, rewardAdManager.cooldown.longValue)
    }

    @Test
    fun bannerShowsOnlineWithoutActivationCode() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        val activationData = Injekt.get<ActivationService>().activationData

        fun banner(): View? {
            // A new activity on each call, so every banner reflects the current activation code
            // and network state.
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent { BannerAdView() }
            compose.waitForIdle()
            // The banner counts as shown when a view whose text is exactly Ad is in the window.
            return findText(activity.window.decorView, "Ad")
        }

        // With an empty code and a network the banner shows; a code hides it, and going offline
        // hides it even without a code.
        activationData.activationCode = ""
        assertNotNull(banner())
        activationData.activationCode = "CODE"
        assertNull(banner())
        activationData.activationCode = ""
        setOnline(false)
        assertNull(banner())
    }

    @Test
    fun interstitialListenerRunsItsBlockOnCloseAndFailedShow() {
        val activity: Activity = compose.startApp().get()
        var runs = 0
        // block counts its runs, and each show call is expected to run it exactly once.
        Injekt.get<InterstitialAdListener>().block = { runs++ }
        Appodeal.setLoadedForTest(Appodeal.INTERSTITIAL, true)
        Appodeal.show(activity, Appodeal.INTERSTITIAL)
        assertEquals(1, runs)
        Appodeal.show(activity, Appodeal.INTERSTITIAL)
        assertEquals(2, runs)
    }

    /**
     * Searches the view tree depth-first and returns the first TextView with exactly that text, or
     * null.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
