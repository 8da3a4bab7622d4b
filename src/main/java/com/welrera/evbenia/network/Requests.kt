/*
 * Builds plain OkHttp requests: GET with the URL and headers, and POST that also carries a body.
 */
package com.welrera.evbenia.network

import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody

fun GET(url: String, headers: Headers): Request =
    Request.Builder().url(url).headers(headers).build()

fun POST(url: String, headers: Headers, body: RequestBody): Request =
    Request.Builder().url(url).post(body).headers(headers).build()
