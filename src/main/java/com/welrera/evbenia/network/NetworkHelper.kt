/*
 * Holds the shared OkHttp client: one cookie jar, 30-second connect and read timeouts, and an
 * interceptor that can reroute a host. It also supplies a fixed mobile browser user agent.
 */
package com.welrera.evbenia.network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class NetworkHelper {

    val cookieJar = AndroidCookieJar()

    val client: OkHttpClient = OkHttpClient.Builder()
        .cookieJar(cookieJar)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        // Setting: system property "evbenia.redirect.<host>" = "http://127.0.0.1:<port>" sends that host's requests to this machine (licence server stand-in, tests).
        .addInterceptor { chain ->
            val request = chain.request()
            // If no property exists for the request's host, the request goes on unchanged.
            val target = System.getProperty("evbenia.redirect." + request.url.host)?.toHttpUrl()
                ?: return@addInterceptor chain.proceed(request)
            val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
        .build()

    fun defaultUserAgentProvider() = DEFAULT_USER_AGENT

    companion object {
        private const val DEFAULT_USER_AGENT =
            "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Mobile Safari/537.36"
    }
}
