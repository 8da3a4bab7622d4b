/*
 * Runs a local HttpServer, started at construction, whose single context answers every path. Code,
 * body and headers are vars, so a test can change the answer between calls, and each request's
 * method, path and headers are recorded in order.
 */
package com.welrera.evbenia.network

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress

/** A test server on 127.0.0.1 that answers every request with [code], [body] and [headers]. */
class LocalServer(var code: Int = 200, var body: String = "", var headers: Map<String, String> = emptyMap()) : Closeable {
    val requests = mutableListOf<Pair<String, Headers>>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestMethod + " " + exchange.requestURI.path to exchange.requestHeaders
            headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            val bytes = body.toByteArray()
            // A length of -1 means no response body, so an empty body gives a response without
            // content.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    override fun close() = server.stop(0)
}
