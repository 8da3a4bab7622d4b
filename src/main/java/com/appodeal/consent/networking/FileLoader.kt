/*
 * Sends one HTTP request and streams a successful response body into a file, returning the consent
 * status and CMP type read from the response headers. request merges the configured headers,
 * encodes the body with the encoders, opens the connection and hands everything to download.
 * download writes the body, reads the status code and maps it to a ClickHandler or an error. The
 * whole exchange runs synchronously inside suspendCancellableCoroutine on the calling thread.
 * Failures from the connection and streams come back as Result.failure values.
 */
package com.appodeal.consent.networking

import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.network.encoders.ext.encodeWith
import com.appodeal.consent.CmpType
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.ConsentStatus
import org.slf4j.helpers.Util
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * headers are sent with every request, and encoders transform the request body before it is
 * written.
 */
internal class FileLoader(
    private val headers: Map<String, List<String>>,
    private val encoders: List<Encoder>,
) {

    /**
     * Performs the blocking exchange on an already opened connection; it never disconnects, which
     * request does afterwards.
     */
    private fun download(
        connection: URLConnection,
        method: String,
        body: ByteArray?,
        headers: Map<String, List<String>>,
        file: File,
        connectTimeout: Long,
        readTimeout: Long
    ): Result<ClickHandler> {
        return try {
            // The Long timeouts are narrowed to Int because URLConnection takes Int milliseconds.
            connection.connectTimeout = connectTimeout.toInt()
            connection.readTimeout = readTimeout.toInt()

            val httpConnection = connection as? HttpURLConnection
            // The method is set only on HTTP connections; other URLConnection types keep their
            // default.
            httpConnection?.requestMethod = method

            // Several values for one header are sent as a single property joined with ";", so [a,
            // b] becomes "a;b".
            headers.forEach { (name, value) ->
                connection.setRequestProperty(name, value.joinToString(";"))
            }

            if (body != null) {
                var outputStream: BufferedOutputStream? = null

                // doOutput must be set before outputStream is requested, or the connection will
                // not hand out a writable stream.
                connection.doOutput = true

                try {
                    outputStream = BufferedOutputStream(connection.outputStream)
                    outputStream.write(body)
                } catch (e: Exception) {
                    // A write failure reaches the outer catch and is returned as a failure without
                    // any response being read.
                    throw ConsentManagerError.RequestError(cause = e)
                } finally {
                    outputStream?.flush()
                    outputStream?.close()
                }
            }

            // The target file is opened, and truncated if it exists, before the status is known,
            // so an error response still leaves an empty file.
            val resultData: Result<ClickHandler> = FileOutputStream(file).use { stream ->
                var inputStream: InputStream? = null
                try {
                    // Non-HTTP connections report -1, which falls into the InternalError branch.
                    val responseCode = (connection as? HttpURLConnection)?.responseCode ?: -1
                    Util.a("[FileLoader] <-- $method $responseCode ${connection.url}", null)
                    when (responseCode) {
                        in 200..299 -> {
                            val connectionHeaders = connection.headerFields ?: emptyMap()
                            val consentStatusHeader =
                                connectionHeaders["X-ConsentStatus"]?.firstOrNull()
                            // Header values must equal a statusName or typeName exactly. A missing
                            // or unknown X-ConsentStatus gives Unknown, and the same for
                            // X-CMP-Type gives None.
                            val consentStatus =
                                ConsentStatus.values().firstOrNull { it.statusName == consentStatusHeader }
                                    ?: ConsentStatus.Unknown
                            val cmpTypeHeader =
                                connectionHeaders["X-CMP-Type"]?.firstOrNull()
                            val cmpType =
                                CmpType.values().firstOrNull { it.typeName == cmpTypeHeader }
                                    ?: CmpType.None
                            val input = connection.inputStream
                            inputStream = input
                            try {
                                input.copyTo(stream, 1024)
                            } catch (e: Throwable) {
                                val message = "$method $responseCode ${connection.url}"
                                Util.a("[FileLoader] <-- $message", e)
                                // This return leaves download directly, and use still closes the
                                // file stream first.
                                return ConsentManagerError.RequestError(message, e).asFailure()
                            } finally {
                                input.close()
                            }
                            ClickHandler(consentStatus, cmpType).asSuccess()
                        }

                        else -> {
                            val message = "Response code: $responseCode"
                            // For example, 404 gives RequestError, 503 gives ServerError, and a
                            // 3xx code or -1 gives InternalError.
                            when (responseCode) {
                                in 400..499 -> ConsentManagerError.RequestError(message)
                                in 500..599 -> ConsentManagerError.ServerError(message)
                                else -> ConsentManagerError.InternalError(message)
                            }.asFailure()
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions while reading the status or headers, such as a read timeout,
                    // become a RequestError naming the method and URL.
                    val message = "$method ${connection.url}"
                    Util.a("[FileLoader] <-- $message", e)
                    ConsentManagerError.RequestError(message, e).asFailure()
                } finally {
                    inputStream?.close()
                }
            }
            resultData
        } catch (e: Throwable) {
            // Errors from the body write or from opening the file arrive here and are returned as
            // they are.
            Result.failure(e)
        }
    }

    /**
     * Suspends the caller until the whole exchange ends; the result is either a ClickHandler or a
     * failure.
     */
    suspend fun request(
        method: String,
        url: String,
        body: ByteArray?,
        connectTimeout: Long,
        readTimeout: Long,
        file: File
    ): Result<ClickHandler> =
        suspendCancellableCoroutine { continuation ->

            Util.a(
                "[FileLoader] --> $method $url, request body: ${(body ?: ByteArray(0)).toString(Charsets.UTF_8)}",
                null
            )

            // Values of headers with the same name are combined without duplicates
            val resultHeaders = buildMap {
                headers.forEach { (name, value) ->
                    val listValue = if (containsKey(name)) {
                        val currentList = this[name].orEmpty()
                        (currentList + value).distinct()
                    } else {
                        value
                    }
                    put(name, listValue)
                }
            }
            var connection: HttpURLConnection? = null

            // Cancellation from another thread disconnects the connection, so blocking reads or
            // writes in download fail and end the exchange.
            continuation.invokeOnCancellation {
                connection?.disconnect()
            }

            val result: Result<ClickHandler> = try {
                val urlConnection = URL(url).openConnection()
                // URLs that do not open an HttpURLConnection are rejected here and reported as
                // RequestError by the catch below.
                connection = urlConnection as? HttpURLConnection
                    ?: throw IllegalStateException("Connection is not an HttpURLConnection")
                // The encoded bytes are the ones sent, while the log line above shows the raw
                // body.
                val preparedBody = body?.encodeWith(encoders)
                download(
                    connection = urlConnection,
                    method = method,
                    body = preparedBody,
                    headers = resultHeaders,
                    file = file,
                    connectTimeout = connectTimeout,
                    readTimeout = readTimeout
                )
            } catch (e: Exception) {
                Result.failure(ConsentManagerError.RequestError(cause = e))
            } finally {
                // Disconnect runs after every attempt, successful or not.
                connection?.disconnect()
            }

            // A continuation that has been cancelled is not resumed, and the result is dropped.
            if (continuation.isActive) continuation.resume(result)
        }
}
