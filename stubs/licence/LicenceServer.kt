// Stand-in for the activation licence server: it always refuses, answering the activation POST and the verification GET with 204.
package licence

import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress

/**
 * Serves on a free port of 127.0.0.1. The app reaches it with the system property
 * evbenia.redirect.api.activation.example=[url] (see NetworkHelper).
 */
class LicenceServer : Closeable {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val method = exchange.requestMethod
            val path = exchange.requestURI.path
            exchange.requestBody.readBytes()
            val code = when {
                method == "POST" && path.startsWith("/api/vipActivations/activation/") -> 204
                method == "GET" && path.startsWith("/api/vipActivations/mac/") -> 204
                else -> 404
            }
            exchange.sendResponseHeaders(code, -1)
            exchange.close()
        }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    override fun close() = server.stop(0)
}
