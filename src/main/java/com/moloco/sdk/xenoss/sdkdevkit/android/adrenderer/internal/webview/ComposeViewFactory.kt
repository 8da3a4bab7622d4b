/*
 * Builds the Android view that a WebView ad screen embeds: a ComposeView that draws PrivacyOverlay
 * with a fixed background and the content section given at construction. Because it implements a
 * nine-argument function type, callers invoke the factory directly. Inside the composition, a
 * local ready state starts from the close flow's current value. A launched effect then copies each
 * later change of that state into the flow, which lets the overlay allow closing on the owning
 * screen. The flow is never read back into the state.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import com.ironsource.adapters.aps.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderContext
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.Theme
import kotlin.jvm.functions.Function10
import kotlin.jvm.functions.Function9
import kotlinx.coroutines.flow.MutableStateFlow

class ComposeViewFactory(
    private val backgroundColor: Color,
    private val content: @Composable () -> Function10<*, *, *, *, *, *, *, *, *, *, *>?,
) : Function9<Context, WebView, Int, MutableStateFlow<Boolean>, (Any?) -> Unit, () -> Unit, AdRenderContext?, Dp, Boolean, View> {
	/**
	 * hasPrivacyOverlay reaches PrivacyOverlay as canClose. horizontalPadding is turned into a
	 * Float and padded on every side of the button.
	 */
	override operator fun invoke(context: Context, webView: WebView, requestID: Int, canClose: MutableStateFlow<Boolean>, onButtonRendered: (Any?) -> Unit, onClose: () -> Unit, renderContext: AdRenderContext?, horizontalPadding: Dp, hasPrivacyOverlay: Boolean): View {
        return ComposeView(context).apply {
            id = R.id.moloco_fullscreen_ad_view_id
            setContent {
                Theme(false) {
                    val readyState = remember { mutableStateOf(canClose.value) }
                    LaunchedEffect(Unit) {
                        ReadyStateCollector(
                            readyState = readyState,
                            canCloseFlow = canClose,
                        )
                    }

                    PrivacyOverlay(
                        webView = webView,
                        requestId = requestID,
                        state = readyState,
                        onRendered = onButtonRendered,
                        onCloseRequest = onClose,
                        backgroundColor = backgroundColor,
                        content = content(),
                        renderContext = renderContext,
                        padding = horizontalPadding.value,
                        canClose = hasPrivacyOverlay,
                    )
                }
            }
        }
    }
}
