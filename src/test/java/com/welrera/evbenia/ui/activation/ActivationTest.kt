/*
 * Tests the activation service against a licence server run in the test and against a LocalServer,
 * with the device online and ANDROID_ID set to device-1. A system property points the activation
 * host at whichever server the test names. setUp then takes the service from Injekt and runs its
 * start-up logic. The tests cover a code refused in the activation screen, the stored code cleared
 * by start-up verification, and the messages and stored data the service gives for other status
 * codes.
 */
package com.welrera.evbenia.ui.activation

import android.content.ComponentName
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import cafe.adriel.voyager.navigator.Navigator
import com.welrera.evbenia.network.LocalServer
import com.welrera.evbenia.network.NetworkPreferences
import kotlinx.coroutines.runBlocking
import licence.LicenceServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import com.welrera.evbenia.FreshAppState
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class ActivationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @get:Rule(order = 0)
    val appState = FreshAppState()

    /** What ui-test-manifest's merged manifest would do under Gradle: register ComponentActivity. */
    @get:Rule(order = 1)
    val registerHost = object : ExternalResource() {
        override fun before() {
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    /**
     * createComposeRule launches a ComponentActivity, so it runs after registerHost has added that
     * activity to the package manager.
     */
    @get:Rule(order = 2)
    val compose = createComposeRule()

    private val licenceServer = LicenceServer()
    private lateinit var service: ActivationServiceImpl
    /**
     * Re-read on each access, so a test sees whatever the service last wrote.
     */
    private val storedCode get() = Injekt.get<NetworkPreferences>().preferenceStore.getString("activation_code", "")

    @Before
    fun setUp() {
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, online)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // the setting that sends the activation host to the licence server stand-in
        System.setProperty(HOST_SETTING, licenceServer.url)
        service = Injekt.get<ActivationService>() as ActivationServiceImpl
        // Called after the host property is set, so anything it sends goes to the licence server.
        service.initializationLogic()
    }

    @After
    fun tearDown() {
        // Clearing the property keeps later tests from using this test's host.
        System.clearProperty(HOST_SETTING)
        licenceServer.close()
    }

    @Test
    fun activatingACodeIsRefusedByTheLicenceServer() {
        compose.setContent { MaterialTheme { Navigator(ActivationScreen()) } }
        // Waits up to five seconds for the Activate button to be drawn before typing.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Activate").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("VIP-1234")
        compose.onNodeWithText("Activate").performClick()

        compose.waitUntil(5_000) { compose.onAllNodesWithText("Activation code couldn't be found.").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Not activated").assertExists()
        assertEquals("", storedCode.get())
        assertFalse(service.activated)
        // ads are shown while there is no activation code (BannerAdView)
        assertTrue(service.activationData.activationCode.isNullOrEmpty())
    }

    @Test
    fun startUpVerificationByTheLicenceServerClearsTheStoredCode() {
        storedCode.set("VIP-1234")
        // a network coming up runs the start-up verification again
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(connectivityManager.activeNetwork!!) }

        // Verification runs off the test thread, so waitFor polls until the code is cleared.
        waitFor { service.activationData.activationCode == null }
        assertEquals("", storedCode.get())
        // The device id reported is the ANDROID_ID set in setUp.
        assertEquals("device-1", service.activationData.macAddress)
        assertFalse(service.activated)
    }

    @Test
    fun serviceFollowsTheServersOtherAnswers() {
        LocalServer().use { server ->
            System.setProperty(HOST_SETTING, server.url)
            // Statuses 206 and 207 each map to their own message and leave no code set.
            server.code = 206
            assertEquals("This activation code is already registered to another device.", service.activationUpdate("A").toBlocking().single())
            server.code = 207
            assertEquals("This device is already linked to another activation code, please use that code.", service.activationUpdate("A").toBlocking().single())
            assertNull(service.activationData.activationCode)

            server.code = 200
            server.body = """{"discordId":"42","user":"bob"}"""
            // On 200 the result is an empty string, and the code sent is kept along with discordId
            // and user from the body.
            assertEquals("", service.activationUpdate("B").toBlocking().single())
            assertTrue(service.activated)
            assertEquals(listOf("B", "42", "bob"), service.activationData.run { listOf(activationCode, discordId, user) })

            server.body = """{"id":7,"activationCode":"C","discordId":"43","user":null}"""
            runBlocking { service.activationVerification() }
            // Verification looks up the record by the device id in the path and stores the code it
            // returns.
            assertEquals("GET /api/vipActivations/mac/device-1", server.requests.last().first)
            assertEquals(7, service.activationData.id)
            assertEquals("C", storedCode.get())

            // A 500 posts a toast, which is seen only after the main looper is idled, and leaves
            // the stored code unchanged.
            server.code = 500
            runBlocking { service.activationVerification() }
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("There seem to be an error with the VIP system.", ShadowToast.getTextOfLatestToast())
            assertEquals("C", storedCode.get())
        }
    }

    /**
     * Polls every 20 ms for up to five seconds, then asserts once more so a timeout fails with the
     * condition still false.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(condition())
    }

    companion object {
        const val HOST_SETTING = "evbenia.redirect.api.activation.example"
    }
}
