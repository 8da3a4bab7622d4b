/*
 * Works as a two-purpose function chosen by classId. With 0, it wraps the held WebView in a new
 * FrameLayout for the Context it receives. With any other value, it returns a disposal result that
 * detaches that same WebView from its parent.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.DisposableEffectResult

// classId 0 builds the container view for the web view; any other value is the DisposableEffect callback.
class WebViewFactory(
    private val webView: WebView,
    private val classId: Int
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        return when (classId) {
            // arg must be a Context here. addView throws if webView still has a parent, so the
            // earlier container must be disposed first.
            0 -> FrameLayout(arg as Context).apply {
                webView.setBackgroundColor(Color.TRANSPARENT)
                webView.visibility = View.VISIBLE
                addView(
                    webView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
            else -> object : DisposableEffectResult {
                // arg is ignored in this branch. A web view without a ViewGroup parent is left
                // untouched.
                override fun dispose() {
                    (webView.parent as? ViewGroup)?.removeView(webView)
                }
            }
        }
    }
}
