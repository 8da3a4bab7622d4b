/*
 * Shows a full-screen WebView ad in Compose on a black background and only lets it close once a
 * per-request flag allows it. WebViewScreen shows the view at once; AdWebViewScreen waits for the
 * view model's ready state before building it. Both give a ComposeViewFactory a MutableStateFlow
 * that the factory's view can later set to true. The renderer's close callback and the back button
 * both check that flow before calling onClose. PrivacyOverlay is what the factory draws: the
 * WebView, an optional countdown section and a privacy link button.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.service_locator.ServiceLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderContext
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PrivacyLink
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.PrivacyLinkContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RequestId
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdStateError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdStateIdle
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdStateLoading
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdStateReady
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel
import io.ktor.http.ParametersKt
import io.ktor.http.QueryKt
import io.ktor.http.URLUtilsKt
import kotlinx.coroutines.flow.MutableStateFlow
import org.acra.config.ConfigUtils

// Padding handed to the renderer for the privacy policy button.
private val ButtonPadding = 12.dp

/**
 * Builds the view without waiting on any ad state, and passes false as the renderer's last
 * argument.
 */
@Composable
fun Activity.WebViewScreen(
    webView: WebView,
    requestId: Int,
    onButtonRendered: (Any?) -> Unit,
    onClose: () -> Unit,
    adWebViewRenderer: ComposeViewFactory,
    renderContext: AdRenderContext?,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black),
    ) {
        // Keyed on requestId, so a new id gets a fresh flow. toUInt keeps negative ids non-zero: 0
        // gives true, 5 gives false, and -1 becomes 4294967295u, which also gives false.
        val canClose = remember(requestId) { MutableStateFlow(requestId.toUInt() == 0u) }

        // The factory runs when the view is created, so it captures this flow and these callbacks.
        // The close lambda reads canClose.value when it is called, so later changes to the flow
        // still apply.
        AndroidView(
            factory = { ctx ->
                adWebViewRenderer.invoke(
                    ctx,
                    webView,
                    requestId,
                    canClose,
                    onButtonRendered,
                    { if (canClose.value) onClose() },
                    renderContext,
                    ButtonPadding,
                    false,
                )
            },
        )

        // While canClose is false, this handler still takes the back press, so back neither closes
        // the ad nor leaves the activity.
        BackHandler(onBack = { if (canClose.value) onClose() })
        URLUtilsKt.a(this@WebViewScreen, currentComposer, 8)
    }
}

/**
 * Uses the same close check as WebViewScreen. The view is built only in the ready state, and the
 * renderer gets true as its last argument.
 */
@Composable
fun Activity.AdWebViewScreen(
    adViewModel: AdViewModel,
    webView: MraidWebView,
    requestId: Int,
    onButtonRendered: (Any?) -> Unit,
    onClose: () -> Unit,
    adWebViewRenderer: ComposeViewFactory,
    renderContext: AdRenderContext?,
    content: Function10<*, *, *, *, *, *, *, *, *, *, *>?,
    canCloseContent: ComposableLambdaImpl?,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black)
            .semantics {
                contentDescription = "MraidAdContainerScreen"
            },
    ) {
        val canClose = remember(requestId) { MutableStateFlow(requestId.toUInt() == 0u) }

        // Each new adState value recomposes the Crossfade and the call after it.
        val state = adViewModel.adState.collectAsState()
        // Idle, loading, null and other states draw nothing, so the black background shows. A
        // ready state builds the WebView view. Changing state fades from the old content to the
        // new.
        Crossfade(
            targetState = state.value,
        ) { adState ->
            when (adState) {
                is AdStateIdle -> {}
                is AdStateLoading -> {}
                is AdStateError ->
                    ConfigUtils.a(adState.content, null, null, Modifier.fillMaxSize(), currentComposer, 3504)

                is AdStateReady ->
                    AndroidView(
                        factory = { ctx ->
                            adWebViewRenderer.invoke(
                                ctx,
                                webView,
                                requestId,
                                canClose,
                                onButtonRendered,
                                { if (canClose.value) onClose() },
                                renderContext,
                                ButtonPadding,
                                true,
                            )
                        },
                    )

                null -> {}
                else -> {}
            }
        }

        ParametersKt.a(adViewModel, state.value, canCloseContent, content, currentComposer, 6)
        BackHandler(onBack = { if (canClose.value) onClose() })
        URLUtilsKt.a(this@AdWebViewScreen, currentComposer, 8)
    }
}

/**
 * Draws one rendered ad in layers: the WebView, then a countdown section when content is non-null,
 * then a privacy button at the bottom start. Later Box children draw on top, so the button sits
 * over the WebView.
 */
@Composable
internal fun PrivacyOverlay(
    webView: WebView,
    requestId: Int,
    state: MutableState<Boolean>,
    onRendered: (Any?) -> Unit,
    onCloseRequest: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    content: Function10<*, *, *, *, *, *, *, *, *, *, *>?,
    renderContext: AdRenderContext?,
    padding: Float,
    canClose: Boolean,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
    ) {
        QueryKt.a(webView, Modifier.fillMaxSize(), renderContext, currentComposer, 0x38)

        // With null content, nothing in this function sets state to true. requestId 7 gives
        // RequestId(7u), and -3 gives RequestId(0u).
        if (content != null) {
            // Negative values are treated as zero.
            val countdown = remember(requestId) { RequestId(requestId.coerceAtLeast(0).toUInt()) }
            // Remembered for each state object, so recompositions reuse the same lambda. Setting
            // state here is forwarded by ReadyStateCollector to the close flow.
            val onCountdownFinished = remember(state) { { state.value = true } }
            ConfigUtils.a(
                countdown,
                state.value,
                onCountdownFinished,
                onCloseRequest,
                onRendered,
                content,
                canClose,
                currentComposer,
                0x186,
            )
        }

        val linkHandler = ServiceLocator.UiModule.externalLinkHandler()
        val privacyLink = PrivacyLink(linkHandler, "https://www.adsdk.example/privacy-policy", 2)
        // The padding value is applied as dp on every side, so ButtonPadding gives 12 dp all
        // round.
        val privacyButton = ThreadMap_jvmKt.composableLambda(
            currentComposer,
            1426546556,
            PrivacyLinkContent(
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(padding.dp),
                "https://www.adsdk.example/privacy-policy",
                privacyLink,
            ),
        )
        privacyButton.invoke(this, onRendered, currentComposer, 6)
    }
}
