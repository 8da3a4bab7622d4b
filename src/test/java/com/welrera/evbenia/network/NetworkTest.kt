/*
 * Tests the NetworkHelper that App.onCreate binds in Injekt, against a LocalServer. Stored WebView
 * cookies must be sent and new ones saved, and a failing status must become HttpException. The
 * cookie jar's remove must expire cookies, and the JavaScript engine must return a script's value.
 */
package com.welrera.evbenia.network

import android.webkit.CookieManager
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import com.welrera.evbenia.FreshAppState
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    /**
     * JUnit builds a new test object per test, so each test gets its own server, which tearDown
     * stops.
     */
    private val server = LocalServer()
    private lateinit var network: NetworkHelper

    @get:Rule
    val appState = FreshAppState()

    @Before
    fun setUp() {
        network = Injekt.get()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun getSendsUserAgentAndCookiesAndStoresTheNewOnes() {
        CookieManager.getInstance().setCookie(server.url, "stored=1")
        server.headers = mapOf("Set-Cookie" to "fresh=2; Path=/")
        val headers = Headers.Builder().add("User-Agent", network.defaultUserAgentProvider()).build()

        // The observable is read to its single response, which is closed to release the
        // connection.
        network.client.newCall(GET("${server.url}/page", headers)).asObservableSuccess().toBlocking().single().close()

        val sent = server.requests.single().second
        assertEquals(network.defaultUserAgentProvider(), sent.getFirst("User-Agent"))
        assertEquals("stored=1", sent.getFirst("Cookie"))
        assertTrue(CookieManager.getInstance().getCookie(server.url).contains("fresh=2"))
    }

    @Test
    fun notSuccessfulResponseFailsWithHttpException() {
        server.code = 503
        val error = runCatching {
            network.client.newCall(POST(server.url, Headers.Builder().build(), ByteArray(0).toRequestBody()))
                .asObservableSuccess().toBlocking().single()
        }.exceptionOrNull()
        // A 503 from the server must fail the observable with an HttpException that carries that
        // code.
        assertEquals(503, (error as HttpException).code)
    }

    @Test
    fun removeExpiresAllCookiesOrTheNamedOnes() {
        val url = server.url.toHttpUrl()
        val set = { cookies: List<String> -> cookies.forEach { CookieManager.getInstance().setCookie(server.url, it) } }
        // Robolectric's CookieManager ignores Max-Age: there an expired cookie stays, emptied
        val withValue = { network.cookieJar.loadForRequest(url).filter { it.value.isNotEmpty() }.map { it.name } }

        set(listOf("a=1", "b=2"))
        // remove returns how many cookies it expired; with no names given it expires both.
        assertEquals(2, network.cookieJar.remove(url, null, 0))
        assertEquals(emptyList<String>(), withValue())

        set(listOf("a=1", "c=3"))
        // Only a is expired, because x was never set, so the count is 1 and c keeps its value.
        assertEquals(1, network.cookieJar.remove(url, listOf("a", "x"), 0))
        assertEquals(listOf("c"), withValue())
    }

    @Test
    fun evaluateReturnsTheScriptsValue() = runBlocking {
        // 1 + 2 * 3 is 7 by precedence. The second script checks that the last expression's value
        // is returned: 'x' + '-' + 2 gives x-2.
        assertEquals(7, JavaScriptEngine.evaluate("1 + 2 * 3"))
        assertEquals("x-2", JavaScriptEngine.evaluate("function join(a, b) { return a + '-' + b; }\njoin('x', 2)"))
    }
}
