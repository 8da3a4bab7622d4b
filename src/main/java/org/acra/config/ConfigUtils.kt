/*
 * Collects standalone static helpers in one companion object; apart from getPluginConfiguration
 * delegating to findPluginConfiguration, none of them calls another. They send HTTP requests on
 * the IO dispatcher with failures turned into false, and build Firebase components that supply an
 * AutoValue_LibraryVersion. They also decode URL parameters, format %s templates leniently, build
 * persistent lists, subscribe scalar Reactive Streams sources without a full subscription, and
 * host two Compose containers that wire view model state or a countdown flow into slot content.
 * The only shared state is the volatile context field, which none of these helpers read or write,
 * and the two abstract font callbacks are left to subclasses.
 */
package org.acra.config

import android.content.Context
import android.graphics.Typeface
import android.util.Patterns
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.exoplayer2.text.`Cue$$ExternalSyntheticLambda0`
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Dependency
import com.google.firebase.platforminfo.AutoValue_LibraryVersion
import com.halilibo.richtext.ui.string.RichTextString
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.n
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.r
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.f
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.j
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.m
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.e
import com.my.target.`b3$$ExternalSyntheticLambda0`
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.SavedHttpCall
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import io.ktor.http.throwIfFatal
import io.ktor.utils.io.core.readBytes
import io.reactivex.FlowableSubscriber
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.subscriptions.EmptySubscription
import io.reactivex.internal.subscriptions.ScalarSubscription
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.implementations.immutableList.SmallPersistentVector
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import org.reactivestreams.Publisher
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.logging.Level
import java.util.logging.Logger

abstract class ConfigUtils {

    /**
     * Subclasses receive an integer reason when a font cannot be obtained; nothing in this class
     * invokes either callback.
     */
    abstract fun onFontRetrievalFailed(reason: Int)

    /**
     * fontResolvedSynchronously tells the receiver whether the typeface was resolved synchronously
     * rather than delivered later.
     */
    abstract fun onFontRetrieved(typeface: Typeface, fontResolvedSynchronously: Boolean)

    companion object {
        // Volatile so a write from one thread is visible to readers on others; JvmField exposes it
        // to Java as a plain static field, and it stays null until something assigns it.
        @Volatile
        @JvmField
        var context: Context? = null

        /**
         * Runs the request on the IO dispatcher; any failure is reported as `false`, and a
         * cancellation goes on to the caller.
         */
        @JvmStatic
        suspend fun sendRequest(client: HttpClient, url: String): Boolean =
            try {
                // The block returned by e.b is cast to a coroutine body so withContext can run it
                // on the IO dispatcher, and its Boolean result is returned unchanged.
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.IO, e.b(client, url, null) as suspend CoroutineScope.() -> Boolean)
            } catch (exception: CancellationException) {
                // Caught before the general Exception handler because CancellationException is
                // itself an Exception; without this clause cancellation would be turned into false
                // and swallowed.
                throw exception
            } catch (exception: Exception) {
                false
            }

        // conflate keeps only the newest value while the collector is busy, then
        // distinctUntilChanged drops consecutive equal values, so emissions 1, 1, 2 reach a slow
        // collector as 1, 2 or just 2; flowOn moves the source and these operators to the main
        // dispatcher while collection stays in the caller's context.
        @JvmStatic
        fun <T> distinctConflatedOnMain(flow: Flow<T>): Flow<T> =
            flow.conflate().distinctUntilChanged().flowOn(Dispatchers.Main)

        @JvmStatic
        fun create(libraryName: String, version: String): Component<*> {
            // The instance is created once here, and the factory below ignores its container
            // argument and returns this same object on every resolution.
            val libraryVersion = AutoValue_LibraryVersion(libraryName, version)
            val builder = Component.builder(AutoValue_LibraryVersion::class.java)
            builder.type = 1
            builder.factory = ComponentFactory { libraryVersion }
            return builder.build()
        }

        /**
         * Returns a copy of [parameters] with URL-decoded names and values.
         */
        @JvmStatic
        fun decodeParameters(parameters: ParametersBuilder): Parameters {
            // A fresh builder is filled, so the input builder is left unchanged.
            val decoded = ParametersBuilder()
            for (name in parameters.names()) {
                // A name without a value list falls back to an empty list instead of failing.
                val values = parameters.getAll(name) ?: emptyList()
                // Names use default decoding, while values pass plusIsSpace = true, so a value
                // "a+b" becomes "a b" but a plus sign in a name is kept.
                decoded.appendAll(
                    name.decodeURLQueryComponent(),
                    values.map { it.decodeURLQueryComponent(plusIsSpace = true) }
                )
            }
            return decoded.build()
        }

        @JvmStatic
        fun <T : Configuration> CoreConfiguration.findPluginConfiguration(c: Class<T>): T? {
            // Checks configurations in pluginConfigurations order and returns the first whose
            // runtime class is c or a subclass of it, so later matches are ignored and null means
            // no match.
            for (configuration in pluginConfigurations) {
                if (c.isAssignableFrom(configuration.javaClass)) {
                    @Suppress("UNCHECKED_CAST")
                    return configuration as T
                }
            }
            return null
        }

        @JvmStatic
        fun findTag(tag: String, tags: Map<String, *>): RichTextString.Format? {
            // With "format:x", the key "x" is looked up in tags, and a missing entry or a value
            // that is not a Format gives null; without the prefix, only the built-in simple tags
            // are searched by simpleTag.
            val stripped = tag.removePrefix("format:")
            // removePrefix returns the same instance when the tag has no "format:" prefix
            if (stripped === tag) {
                return RichTextString.Format.simpleTags.firstOrNull { it.simpleTag == tag }
            }
            return tags[stripped] as? RichTextString.Format
        }

        @JvmStatic
        fun fromContext(name: String, extractor: `Cue$$ExternalSyntheticLambda0`): Component<*> {
            // Like create, except that the component declares a required Context dependency, which
            // the container must be able to supply, and its factory is a lambda object built from
            // 18, name and extractor.
            val builder = Component.builder(AutoValue_LibraryVersion::class.java)
            builder.type = 1
            builder.add(Dependency.required(Context::class.java))
            builder.factory = `b3$$ExternalSyntheticLambda0`(18, name, extractor)
            return builder.build()
        }

        /**
         * Retrieves the configuration of the given plugin configuration class.
         *
         * @throws IllegalArgumentException If no configuration of that class is registered.
         */
        @JvmStatic
        fun <T : Configuration> CoreConfiguration.getPluginConfiguration(c: Class<T>): T =
            findPluginConfiguration(c) ?: throw IllegalArgumentException(c.name + " is no registered configuration")

        /**
         * Waits for [future] without giving up on interruption; the interrupt flag is restored afterwards.
         */
        @JvmStatic
        fun <V> getUninterruptibly(future: Future<V>): V {
            // An interrupt is only recorded and get is retried, so the wait continues until the
            // future yields a result or throws something else.
            var interrupted = false
            try {
                while (true) {
                    try {
                        // Other exceptions from get, such as ExecutionException, escape to the
                        // caller, and the finally block still restores the interrupt flag first.
                        return future.get()
                    } catch (exception: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        @JvmStatic
        fun lenientFormat(template: String?, vararg args: Any?): String {
            // A null template becomes the text "null", because toString is called on a nullable
            // receiver.
            val templateString = template.toString()
            // The vararg array is cast and overwritten in place with each argument's string form.
            @Suppress("UNCHECKED_CAST")
            val arguments = args as Array<Any?>
            for (i in arguments.indices) {
                val arg = arguments[i]
                // Null arguments print as "null"; an argument whose toString throws is logged and
                // shown as "<Class@hexhash threw ExceptionClass>" so one bad argument does not
                // fail the whole call.
                arguments[i] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (exception: Exception) {
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", exception)
                        "<" + objectToString + " threw " + exception.javaClass.name + ">"
                    }
                }
            }
            // The capacity estimate allows 16 characters per argument plus the template; the
            // builder grows past it when needed.
            val builder = StringBuilder(arguments.size * 16 + templateString.length)
            var templateStart = 0
            var i = 0
            // Example: template "a=%s b=%s" with arguments 1, 2, 3 fills both placeholders to give
            // "a=1 b=2", and the loop stops with the third argument left over.
            while (i < arguments.size) {
                val placeholderStart = templateString.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(templateString, templateStart, placeholderStart)
                builder.append(arguments[i])
                // Skips the two characters of "%s" so the next search starts after this
                // placeholder.
                templateStart = placeholderStart + 2
                i++
            }
            // Copies the template tail, including placeholders left unfilled when arguments run
            // out, so "x=%s y=%s" with one argument 1 gives "x=1 y=%s".
            builder.append(templateString, templateStart, templateString.length)
            // arguments without a placeholder are appended in square brackets
            if (i < arguments.size) {
                // Completing the earlier example, the leftover argument yields "a=1 b=2 [3]".
                builder.append(" [")
                builder.append(arguments[i])
                for (index in i + 1 until arguments.size) {
                    builder.append(", ")
                    builder.append(arguments[index])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun <E> persistentListOf(vararg elements: E): PersistentList<E> {
            // Starts from the shared empty vector and adds the elements in argument order.
            @Suppress("UNCHECKED_CAST")
            return (SmallPersistentVector.EMPTY as PersistentList<E>).addAll(elements.asList())
        }

        /**
         * Reads the whole response body so that the call can be replayed.
         */
        @JvmStatic
        suspend fun save(call: HttpClientCall): HttpClientCall {
            // readRemaining suspends until the channel is fully drained, so the whole body is held
            // in memory, and the original content channel is consumed by this read.
            val content = call.response.content
            val bytes = content.readRemaining().readBytes()
            return SavedHttpCall(call.client, call.request, call.response, bytes)
        }

        @JvmStatic
        fun <T> ArrayList<T>.toImmutableList(): ImmutableList<T> {
            // An instance that is already an ImmutableList is returned as is, a
            // PersistentList.Builder is built, and anything else is copied into a new persistent
            // vector.
            @Suppress("UNCHECKED_CAST")
            return this as? ImmutableList<T>
                ?: (this as? PersistentList.Builder<T>)?.build()
                ?: (SmallPersistentVector.EMPTY as PersistentList<T>).addAll(this)
        }

        /**
         * Subscribes directly when [source] is a scalar [Callable]; returns `false` otherwise.
         */
        @JvmStatic
        fun tryScalarXMapSubscribe(
            source: Publisher<*>,
            subscriber: FlowableSubscriber<Any?>,
            mapper: Function<Any?, *>
        ): Boolean {
            // Only Callable sources are handled; any other publisher returns false and nothing is
            // subscribed.
            if (source is Callable<*>) {
                val value: Any?
                try {
                    value = source.call()
                } catch (exception: Throwable) {
                    // throwIfFatal runs first; an exception it lets through is sent to the
                    // subscriber as onError, and true is still returned because the subscriber has
                    // been handled.
                    throwIfFatal(exception)
                    EmptySubscription.error(exception, subscriber)
                    return true
                }
                // A null value from the source is treated as empty, so the subscriber completes
                // without the mapper being called.
                if (value == null) {
                    EmptySubscription.complete(subscriber)
                    return true
                }
                val mapped: Publisher<Any?>
                try {
                    val result = mapper.apply(value)
                    // A null Publisher from the mapper fails here and reaches the subscriber as an
                    // error through the catch below.
                    Functions.requireNonNull(result, "The mapper returned a null Publisher")
                    @Suppress("UNCHECKED_CAST")
                    mapped = result as Publisher<Any?>
                } catch (exception: Throwable) {
                    throwIfFatal(exception)
                    EmptySubscription.error(exception, subscriber)
                    return true
                }
                // When the mapped publisher is also a Callable, its value is handed over through a
                // ScalarSubscription that emits it on request, and a null value completes instead.
                if (mapped is Callable<*>) {
                    val mappedValue: Any?
                    try {
                        mappedValue = mapped.call()
                    } catch (exception: Throwable) {
                        throwIfFatal(exception)
                        EmptySubscription.error(exception, subscriber)
                        return true
                    }
                    if (mappedValue == null) {
                        EmptySubscription.complete(subscriber)
                        return true
                    }
                    subscriber.onSubscribe(ScalarSubscription(subscriber, mappedValue))
                } else {
                    // Other mapped publishers are subscribed to directly with the same subscriber.
                    mapped.subscribe(subscriber)
                }
                return true
            }
            return false
        }

        /**
         * Runs the request with the given body on the IO dispatcher; any failure is reported as `false`,
         * and a cancellation goes on to the caller.
         */
        @JvmStatic
        suspend fun sendRequestWithBody(client: HttpClient, url: String, body: ByteArray, contentType: ContentType): Boolean =
            try {
                // Same pattern as sendRequest, except that the body bytes and content type are
                // also passed to the block from e.d.
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.IO, e.d(client, url, body, contentType, null) as suspend CoroutineScope.() -> Boolean)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                false
            }

        @Composable
        @JvmStatic
        fun DecContainer(
            viewModel: c,
            onClick: () -> Unit,
            privacyIcon: (@Composable BoxScope.(j, () -> Unit, () -> Unit) -> Unit)?,
            modifier: Modifier,
        ) {
            // Keyed on Unit, the block from f.a starts once when the container enters composition
            // and is cancelled when it leaves, even if viewModel changes later.
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(Unit, f.a(viewModel, null) as suspend CoroutineScope.() -> Unit)
            Box(modifier) {
                // The content description makes the container findable through semantics, and
                // pointerInput keyed on Unit keeps its handler running across recompositions
                // instead of restarting it.
                @Suppress("UNCHECKED_CAST")
                n.a(
                    Modifier
                        .semantics { contentDescription = "DECContainer" }
                        .pointerInput(Unit, f.b(onClick, viewModel, null) as suspend PointerInputScope.() -> Unit),
                    viewModel.i,
                    viewModel.j,
                    viewModel.k,
                    f.c.a,
                )
                // The privacy icon is drawn only when a slot is given; collectAsState recomposes
                // it whenever viewModel.l.h emits a new value.
                if (privacyIcon != null) {
                    privacyIcon(
                        viewModel.l.h.collectAsState().value as j,
                        viewModel::onVastPrivacyIconDisplayed,
                        viewModel::onVastPrivacyIconClick,
                    )
                }
            }
        }

        @Composable
        @JvmStatic
        fun BoxScope.CountdownButton(
            initialSecondsLeft: m,
            visible: Boolean,
            onCountdownFinished: () -> Unit,
            onClick: () -> Unit,
            onButtonRendered: (Any?) -> Unit,
            basedOnAdCountdownButton: @Composable BoxScope.(Boolean, Boolean, () -> Unit, (Any?) -> Unit, Boolean, Any?, UInt) -> Unit,
            enabled: Boolean,
        ) {
            // Remembered per initialSecondsLeft, so a new starting value creates a new flow in
            // this composition's scope, while recompositions with the same value keep the running
            // one.
            val coroutineScope = rememberCoroutineScope()
            val secondsLeftFlow = remember(initialSecondsLeft) {
                g.a(initialSecondsLeft.a as UInt, coroutineScope)
            }
            // Collected with lifecycle awareness, so updates pause while the lifecycle is below
            // STARTED.
            @Suppress("UNCHECKED_CAST")
            val secondsLeft = (secondsLeftFlow as StateFlow<UInt>).collectAsStateWithLifecycle()
            // Holds the latest onCountdownFinished, so the long-running effect calls the current
            // callback without being restarted.
            val currentOnCountdownFinished = rememberUpdatedState(onCountdownFinished)
            // Keyed on Unit, the effect launches once; it runs the remembered block from r.a with
            // the seconds state and the callback holder.
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(Unit, remember(secondsLeft, currentOnCountdownFinished) {
                r.a(secondsLeft, currentOnCountdownFinished, null) as suspend CoroutineScope.() -> Unit
            })
            // Hands visibility, a fixed true, the click and render callbacks, enabled, the
            // starting value and the current seconds to the caller's button content.
            basedOnAdCountdownButton(
                visible,
                true,
                onClick,
                onButtonRendered,
                enabled,
                initialSecondsLeft.a,
                secondsLeft.value,
            )
        }

        /**
         * Checks that the string is a web URL and logs an error if it is not.
         */
        @JvmStatic
        fun String.isValidUrl(): Boolean {
            // matches requires the whole string to fit the WEB_URL pattern rather than merely
            // contain a URL, so surrounding spaces make it fail.
            val matches = Patterns.WEB_URL.matcher(this).matches()
            if (!matches) {
                MolocoLogger.error("HttpRequestClient", "URL is invalid. $this")
            }
            return matches
        }
    }
}
