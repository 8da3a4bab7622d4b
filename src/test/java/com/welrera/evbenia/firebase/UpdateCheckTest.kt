/*
 * Tests the update check, which is fed by Remote Config values set for the test. The first test
 * launches MainActivity with a newer release and answers the https store probe from a local server
 * that returns 404. It checks the update screen's text and that both buttons open the download
 * link, including after the server is stopped. The other tests check that defaults offer no
 * update, that a release counts only with another name and a higher code, and that ban keys and
 * the interstitial span are read.
 */
package com.welrera.evbenia.firebase

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import com.welrera.evbenia.ui.main.MainActivity
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLStreamHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.welrera.evbenia.FreshAppState
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    /**
     * Order 0 makes this rule wrap the compose rule, so Injekt and the tab models are reset only
     * after the compose rule has finished.
     */
    @get:Rule(order = 0)
    val injekt = FreshAppState()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    @Test
    fun newerReleaseShowsUpdateScreenAndAcceptOpensTheLinkWhenTheStoreProbeFails() {
        // the store probe (https) goes to this server on 127.0.0.1, which answers 404
        val requests = mutableListOf<String>()
        // Port 0 lets the system pick a free port, which is read back later through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") {
            synchronized(requests) { requests.add("${it.requestMethod} ${it.requestURI}") }
            it.sendResponseHeaders(404, -1)
            it.close()
        }
        server.start()
        // Only https is redirected; returning null leaves other protocols to their default
        // handlers. Each https URL keeps its path and query but is sent over plain http to the
        // local server.
        URL.setURLStreamHandlerFactory { protocol ->
            if (protocol != "https") return@setURLStreamHandlerFactory null
            object : URLStreamHandler() {
                override fun openConnection(u: URL) = URL("http", "127.0.0.1", server.address.port, u.file).openConnection()
            }
        }
        remoteConfig.setValuesForTest(
            mapOf(
                "latest_version_name" to "4.8",
                "latest_version_code" to "99",
                "latest_download_link" to "https://example.org/evbenia-4.8.apk",
                "latest_version_description" to "Faster **reader**",
            ),
        )

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("New version available!").assertExists()
            compose.onNodeWithText("4.8").assertExists()
            compose.onNodeWithText("Faster reader").assertExists()
            // the storage permission request that the Browse tab starts is not what this test looks at
            while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
            compose.onNodeWithText("Open in browser").performScrollTo().performClick()
            assertEquals("https://example.org/evbenia-4.8.apk", nextStartedActivity().dataString)
            compose.onNodeWithText("Download").performClick()

            val opened = nextStartedActivity()
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://example.org/evbenia-4.8.apk", opened.dataString)
            // The probe is one HEAD request for this package's store details page, and after its
            // 404 the link is opened.
            assertEquals(listOf("HEAD /store/apps/details?id=com.welrera.evbenia"), synchronized(requests) { requests.toList() })

            // with the store unreachable the probe fails, and the link is opened all the same
            server.stop(0)
            compose.onNodeWithText("Download").performClick()
            assertEquals("https://example.org/evbenia-4.8.apk", nextStartedActivity().dataString)
        }
    }

    @Test
    fun defaultsOfferNoUpdate() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForIdle()
            compose.onNodeWithText("New version available!").assertDoesNotExist()
        }
    }

    @Test
    fun updateNeedsAnotherNameAndAHigherCodeAndBansLoseTheirPrefix() {
        val service = ConfigurationServiceImpl()
        // the name stays this build's (the default) though the code is higher
        remoteConfig.setValuesForTest(mapOf("latest_version_code" to "99"))
        assertTrue(service.checkForUpdate() is UpdateResult.NoNewUpdate)
        remoteConfig.setValuesForTest(mapOf("latest_version_name" to "4.8", "latest_version_code" to "98"))
        assertTrue(service.checkForUpdate() is UpdateResult.NoNewUpdate)

        remoteConfig.setValuesForTest(
            mapOf(
                "latest_version_name" to "4.8",
                "latest_version_code" to "99",
                "banned_source_comick" to "true",
                "banned_source_mangadex" to "true",
                "intersetial_span" to "120",
            ),
        )
        // The two empty strings are for values this map does not set.
        assertEquals(Release("4.8", 99, "", ""), (service.checkForUpdate() as UpdateResult.NewUpdate).release)
        // Each banned_source_ key set to true yields the name after the prefix.
        assertEquals(listOf("comick", "mangadex"), service.getBans())
        assertEquals(120, service.getIntersetial_ad_time())
    }

    /** Waits for the probe (on an IO thread) and the main-thread step after it. */
    private fun nextStartedActivity(): Intent {
        // Runs up to 100 rounds of 50 ms, about five seconds. Each round runs pending main-looper
        // work and then looks for a started activity, because the probe finishes on another
        // thread.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no activity started")
    }
}
