/*
 * Puts many unrelated callback and factory roles in one class. Each constructor picks an integer
 * id and stores that role's state in one untyped slot, and each method casts the slot to the type
 * its role needs, so calling a method from another role throws ClassCastException. The sampling
 * role reads SentryOptions and chooses, in order, an explicit decision, a sampler callback rate,
 * the parent's decision, then the static rate scaled down by backpressure. The Context constructor
 * clears restored preferences. The int-only constructor makes the 4-byte buffer that the cache-key
 * update writes through.
 */
package io.sentry

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand

import com.bumptech.glide.load.Option
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.manager.RequestManagerFragment
import com.bumptech.glide.manager.RequestManagerTreeNode
import com.chartboost.sdk.impl.d2
import com.chartboost.sdk.impl.fc
import com.ralrero.iab.IabError
import com.ralrero.iab.mraid.MraidInterstitial
import com.ralrero.iab.mraid.MraidInterstitialListener
import com.ralrero.iab.mraid.MraidLog
import com.ralrero.iab.mraid.MraidView
import com.ralrero.iab.mraid.MraidViewListener
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.display.`FirebaseInAppMessagingDisplay$4`
import com.google.firebase.inappmessaging.display.dagger.internal.DoubleCheck
import com.google.firebase.inappmessaging.display.internal.Logging
import com.google.firebase.inappmessaging.display.internal.RenewableTimer
import com.google.firebase.inappmessaging.display.internal.bindingwrappers.CardBindingWrapper_Factory
import com.google.firebase.inappmessaging.display.internal.injection.modules.InflaterModule_ProvidesBannerMessageFactory
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor

import io.grpc.CallOptions
import io.reactivex.functions.Function
import io.sentry.transport.ReusableCountLatch
import io.sentry.util.Objects
import io.sentry.util.Random
import io.sentry.util.SentryRandom

import java.io.File
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Collections
import java.util.EnumSet
import java.util.WeakHashMap

import javax.inject.Provider

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet

import org.commonmark.internal.ParagraphParser
import org.commonmark.parser.SourceLines
import org.commonmark.parser.block.AbstractBlockParser

// Each instance serves a single role selected by [classId]; [options] holds the state of that role.
class TracesSampler : ModelLoaderFactory<Uri, Any>, UriLoader.LocalUriFetcherFactory<Any>,
    Option.CacheKeyUpdater<Int?>, RequestManagerTreeNode, MraidViewListener, AccessibilityViewCommand,
    RenewableTimer.Callback, ObjectConstructor<Any>, Function<Any, Any> {

    /**
     * Set once by a constructor; in this class only toString reads it, where id 3 adds the
     * fragment to the text.
     */
    @JvmField
    val classId: Int

    /**
     * Holds whatever the role needs (comparator, SentryOptions, preferences, buffer, parser,
     * listener owner) and is cast again on each use, so its runtime type must match the methods
     * that will be called.
     */
    @JvmField
    var options: Any? = null

    /**
     * The slot stays null here until a caller assigns it, so role methods must not run before
     * that.
     */
    constructor(classId: Int, unused: Boolean) {
        this.classId = classId
    }

    /**
     * Sorts the caller's list in place and returns that same object, not a copy; a null comparator
     * makes Collections.sort use natural ordering.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any {
        val list = o as MutableList<Any?>
        Collections.sort(list, options as Comparator<Any?>)
        return list
    }

    /**
     * Needs a d2 in the slot and throws IllegalStateException if it is null. The deadline,
     * executor and customOptions fields must be filled first, because the four later providers
     * read them back as their shared inputs. The memoized providers use variants 2, 3, 1 and 0,
     * and each builds its value at most once.
     */
    fun build(): CallOptions.Builder {
        val options = this.options as d2?
            ?: throw IllegalStateException(d2::class.java.canonicalName + " must be set")
        val builder = CallOptions.Builder()
        builder.deadline = DoubleCheck.provider(InflaterModule_ProvidesBannerMessageFactory(options, 1))
        val provider = DoubleCheck.provider(InflaterModule_ProvidesBannerMessageFactory(options, 2))
        builder.executor = provider
        val factory = InflaterModule_ProvidesBannerMessageFactory(options, 0)
        builder.customOptions = factory
        val deadline = builder.deadline as Provider<*>
        builder.streamTracerFactories = DoubleCheck.provider(CardBindingWrapper_Factory(deadline, provider, factory, 2))
        val deadline1 = builder.deadline as Provider<*>
        val executor = builder.executor as Provider<*>
        val customOptions = builder.customOptions as InflaterModule_ProvidesBannerMessageFactory
        builder.waitForReady = DoubleCheck.provider(CardBindingWrapper_Factory(deadline1, executor, customOptions, 3))
        val deadline2 = builder.deadline as Provider<*>
        val executor1 = builder.executor as Provider<*>
        val customOptions1 = builder.customOptions as InflaterModule_ProvidesBannerMessageFactory
        builder.maxInboundMessageSize =
            DoubleCheck.provider(CardBindingWrapper_Factory(deadline2, executor1, customOptions1, 1))
        val deadline3 = builder.deadline as Provider<*>
        val executor2 = builder.executor as Provider<*>
        val customOptions2 = builder.customOptions as InflaterModule_ProvidesBannerMessageFactory
        builder.maxOutboundMessageSize =
            DoubleCheck.provider(CardBindingWrapper_Factory(deadline3, executor2, customOptions2, 0))
        return builder
    }

    /**
     * Needs a Type such as EnumSet<Color> and returns an empty EnumSet of Color. A raw EnumSet, or
     * a first type argument that is not a Class (a wildcard or type variable), throws
     * JsonIOException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        val options = this.options as Type
        if (options !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + options.toString(), 8)
        }
        val type = options.actualTypeArguments[0]
        if (type !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + options.toString(), 8)
        }
        return EnumSet.noneOf(type as Class<Nothing>)
    }

    /**
     * Locks on this, as the restore check in the Context constructor does; commit writes to disk
     * synchronously before returning.
     */
    @Synchronized
    fun deleteAll() {
        (options as SharedPreferences).edit().clear().commit()
    }

    /**
     * Only a ParagraphParser has pending lines. The list is copied into a new SourceLines, so
     * changes to the result do not change the parser's list. Null or any other parser gives an
     * empty result.
     */
    fun getParagraphLines(): SourceLines {
        val options = this.options as AbstractBlockParser?
        if (options is ParagraphParser) {
            val paragraphLines = options.linkReferenceDefinitionParser.paragraphLines
            val lines = SourceLines(0)
            lines.lines.addAll(paragraphLines)
            return lines
        }
        return SourceLines(0)
    }

    /**
     * Flag d makes the close run only once: the first call clears c, notifies the listener and
     * destroys the interstitial if f is set. Later calls only log and call b.
     */
    override fun onClose() {
        MraidLog.a("MraidInterstitial", "ViewListener - onClose")
        val options = this.options as MraidInterstitial
        MraidInterstitial.b(options)
        if (!options.d) {
            options.c = false
            options.d = true
            val listener: MraidInterstitialListener? = options.a
            if (listener != null) {
                listener.onClose(options)
            }
            if (options.f) {
                options.destroy()
            }
        }
    }

    /**
     * Forwards only; no interstitial flags change on expiry.
     */
    override fun `onExpired$1`(error: IabError) {
        MraidLog.a("MraidInterstitial", "ViewListener - onExpired: %s", error)
        val listener: MraidInterstitialListener? = (options as MraidInterstitial).a
        if (listener != null) {
            listener.onExpired(error)
        }
    }

    /**
     * Reports an impression only when both the message and the callbacks are still present;
     * otherwise the timer ends silently.
     */
    override fun onFinish() {
        val options = this.options as `FirebaseInAppMessagingDisplay$4`
        val display: FirebaseInAppMessagingDisplay = options.`this$0`
        if (display.inAppMessage != null && display.callbacks != null) {
            Logging.logi(
                "Impression timer onFinish for: " + (options.`this$0`.inAppMessage.campaignMetadata.b as String)
            )
            (options.`this$0`.callbacks as fc).impressionDetected()
        }
    }

    /**
     * Clears c and sets e before notifying, so a listener that checks the interstitial sees the
     * failed state; repeated failures notify again.
     */
    override fun `onLoadFailed$1`(error: IabError) {
        MraidLog.a("MraidInterstitial", "ViewListener - onLoadFailed: %s", error)
        val options = this.options as MraidInterstitial
        MraidInterstitial.b(options)
        options.c = false
        options.e = true
        val listener: MraidInterstitialListener? = options.a
        if (listener != null) {
            listener.onLoadFailed(error)
        }
    }

    /**
     * Sets c before the listener runs, so code in onLoaded already sees the interstitial as
     * loaded.
     */
    override fun onLoaded(view: MraidView) {
        MraidLog.a("MraidInterstitial", "ViewListener - onLoaded")
        val options = this.options as MraidInterstitial
        options.c = true
        val listener: MraidInterstitialListener? = options.a
        if (listener != null) {
            listener.onLoaded(options)
        }
    }

    /**
     * Passes on the url and source view only when a listener exists.
     */
    override fun onOpenBrowser(view: MraidView, url: String, sourceView: MraidView) {
        MraidLog.a("MraidInterstitial", "ViewListener - onOpenBrowser (%s)", url)
        val listener: MraidInterstitialListener? = (options as MraidInterstitial).a
        if (listener != null) {
            listener.onOpenBrowser(url, sourceView)
        }
    }

    /**
     * Passes on the url only when a listener exists.
     */
    override fun onPlayVideo(url: String) {
        MraidLog.a("MraidInterstitial", "ViewListener - onPlayVideo (%s)", url)
        val listener: MraidInterstitialListener? = (options as MraidInterstitial).a
        if (listener != null) {
            listener.onPlayVideo(url)
        }
    }

    /**
     * Sets the same flags as a load failure but passes the error to the interstitial's c method
     * instead of calling the listener directly.
     */
    override fun `onShowFailed$1`(error: IabError) {
        MraidLog.a("MraidInterstitial", "ViewListener - onShowFailed: %s", error)
        val options = this.options as MraidInterstitial
        MraidInterstitial.b(options)
        options.c = false
        options.e = true
        options.c(error)
    }

    /**
     * Forwards only; no flags change.
     */
    override fun `onShown$1`() {
        MraidLog.a("MraidInterstitial", "ViewListener - onShown")
        val listener: MraidInterstitialListener? = (options as MraidInterstitial).a
        if (listener != null) {
            listener.onShown()
        }
    }

    /**
     * Returns false and leaves the view alone when the behavior refuses the view. Otherwise it
     * moves the view one width off screen. Start-to-end in RTL, or end-to-start in LTR, moves it
     * left (width 300 gives -300); every other case moves it right (+300). It then hides the view
     * and reports the dismissal.
     */
    override fun perform(view: View): Boolean {
        val options = this.options as SwipeDismissBehavior<*>
        val canSwipeDismissView = options.canSwipeDismissView(view)
        var rtl = 0
        if (canSwipeDismissView) {
            val sViewPropertyAnimatorMap: WeakHashMap<*, *> = ViewCompat.sViewPropertyAnimatorMap
            if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                rtl = 1
            }
            val swipeDirection = options.swipeDirection
            view.offsetLeftAndRight(
                if (swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && rtl != 0 ||
                    swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && rtl == 0) -view.width
                else view.width
            )
            view.alpha = 0.0f
            options.listener?.onDismiss(view)
            return true
        }
        return false
    }

    /**
     * A decision already on the transaction wins outright, and then no sampler, profile or random
     * draw is used.
     */
    fun sample(context: SamplingContext): TracesSamplingDecision {
        val transactionContext = context.transactionContext as TransactionContext
        val samplingDecision = transactionContext.samplingDecision
        if (samplingDecision != null) {
            return samplingDecision
        }
        val options = this.options as SentryOptions
        val profilesSampleRate = options.profilesSampler?.sample(context) ?: options.profilesSampleRate
        // Sampled when the draw in [0,1) is at most the rate: with rate 0.25, a draw of 0.1
        // samples and 0.3 does not; a null rate never samples.
        val profileSampled = profilesSampleRate != null &&
            !(profilesSampleRate < (SentryRandom.instance.get() as Random).nextDouble())
        // A sampler callback's rate, when it gives one, decides ahead of the parent and the static
        // rate.
        val samplerRate = options.tracesSampler?.sample(context)
        if (samplerRate != null) {
            return TracesSamplingDecision(
                !(samplerRate < (SentryRandom.instance.get() as Random).nextDouble()),
                samplerRate,
                profileSampled,
                profilesSampleRate
            )
        }
        // The parent's decision is returned unchanged, so this path drops the profile result
        // computed above.
        val parentSamplingDecision = transactionContext.parentSamplingDecision
        if (parentSamplingDecision != null) {
            return parentSamplingDecision
        }
        var tracesSampleRate = options.tracesSampleRate
        val enableTracing = options.enableTracing
        // The enableTracing fallback of 1.0 applies only when no explicit traces rate is set; when
        // enableTracing is false or null, the rate stays absent.
        val defaultSampleRate: Double? = if (enableTracing == true) 1.0 else null
        if (tracesSampleRate == null) {
            tracesSampleRate = defaultSampleRate
        }
        // The rate is halved once per downsample step of the backpressure monitor
        val pow = Math.pow(2.0, options.backpressureMonitor.downsampleFactor.toDouble())
        // Example: rate 0.5 with downsample factor 2 gives pow 4 and an effective rate of 0.125;
        // factor 0 leaves the rate as it is.
        val downsampledRate: Double? = if (tracesSampleRate == null) {
            null
        } else {
            tracesSampleRate / pow
        }
        if (downsampledRate != null) {
            return TracesSamplingDecision(
                !(downsampledRate < (SentryRandom.instance.get() as Random).nextDouble()),
                downsampledRate,
                profileSampled,
                profilesSampleRate
            )
        }
        // With no rate from any source, the transaction and its profile are both unsampled and no
        // rates are recorded.
        return TracesSamplingDecision(false, null, false, null)
    }

    override fun toString(): String {
        return when (classId) {
            3 -> super.toString() + "{fragment=" + (options as RequestManagerFragment?) + "}"
            else -> super.toString()
        }
    }

    /**
     * A null value adds nothing to the digest, not even the key. Otherwise the key bytes go in,
     * then the four big-endian bytes of the int.
     */
    override fun update(keyBytes: ByteArray, value: Int?, messageDigest: MessageDigest) {
        if (value != null) {
            messageDigest.update(keyBytes)
            // The buffer is shared by every call on this instance. Resetting position before
            // putInt is needed, because a second put on a full 4-byte buffer would overflow. The
            // lock keeps another thread from moving the position between reset and read.
            synchronized(options as ByteBuffer) {
                (options as ByteBuffer).position(0)
                messageDigest.update((options as ByteBuffer).putInt(value).array())
            }
        }
    }

    /**
     * Stores any state as given; the caller must match it to the methods it will call.
     */
    constructor(options: Any?, classId: Int) {
        this.classId = classId
        this.options = options
    }

    /**
     * Fails fast on null options, so sample can cast without a null check.
     */
    constructor(options: SentryOptions) {
        classId = 0
        Objects.requireNonNull(options, "options are required")
        this.options = options
    }

    /**
     * Only the libraries list is kept in the slot, under id 13.
     */
    constructor(libraries: ImmutableList<*>, licenses: ImmutableSet<*>) {
        classId = 13
        this.options = libraries
    }

    /**
     * The no-backup directory is not restored from backup. So when its marker file is missing and
     * gets created now, while the preferences already hold entries, the entries came from a
     * restore and are cleared. If creation throws IOException, the entries are kept and the error
     * is logged only at debug level.
     */
    constructor(context: Context) {
        classId = 11
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        options = sharedPreferences
        val noBackupFilesDir = ContextCompat.getNoBackupFilesDir(context)
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        deleteAll()
                    }
                }
            } catch (e: IOException) {
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
                }
            }
        }
    }

    /**
     * Id 16 holds a latch sync; every other id gets the 4-byte buffer that update writes through.
     */
    constructor(classId: Int) {
        this.classId = classId
        options = when (classId) {
            16 -> ReusableCountLatch.Sync()
            else -> ByteBuffer.allocate(4)
        }
    }

    /**
     * Hands this instance to the UriLoader as its fetcher factory, so each URI request later comes
     * back to build(uri).
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Uri, Any> {
        return UriLoader(this)
    }

    /**
     * Needs a ContentResolver in the slot; every fetcher it creates uses that same resolver with
     * variant 1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun build(uri: Uri): DataFetcher<Any> {
        return FileDescriptorLocalUriFetcher(options as ContentResolver, uri, 1) as DataFetcher<Any>
    }
}
