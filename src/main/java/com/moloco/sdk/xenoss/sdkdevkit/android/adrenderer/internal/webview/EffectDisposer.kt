/*
 * Runs one teardown when a Compose DisposableEffect is disposed. The integer classId chooses the
 * branch, and that branch casts the stored target to the type it expects. If a classId is paired
 * with the wrong kind of target, dispose throws ClassCastException. The branches detach views from
 * their parents or from the window manager, unregister launchers and callbacks, cancel a job,
 * release pins or clear stored content.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.view.ViewGroup
import android.webkit.WebView

import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.`BackHandlerKt$BackHandler$backCallback$1$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.`ExposedDropdownMenu_androidKt$SoftKeyboardListener$1$1$listener$1`
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.material3.internal.PopupLayout
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.DisposableSaveableStateRegistry
import androidx.compose.ui.window.DialogWrapper
import androidx.lifecycle.set

import com.google.accompanist.permissions.MutablePermissionState

// classId selects which disposal the target needs.
class EffectDisposer(private val target: Any, private val classId: Int) : DisposableEffectResult {
    override fun dispose() {
        when (classId) {
            0 -> {
                val view = target as WebView
                // A web view without a ViewGroup parent is left as it is, and nothing is thrown.
                val group = view.parent as? ViewGroup
                group?.removeView(view)
            }
            1 -> {
                val launcher = (target as ActivityResultLauncherHolder<*>).launcher
                // A launcher that was never set makes dispose throw IllegalStateException instead
                // of doing nothing.
                launcher?.unregister() ?: throw IllegalStateException("Launcher has not been initialized")
            }
            2 -> (target as `BackHandlerKt$BackHandler$backCallback$1$1`).remove()
            // Setting this to null drops the cached composable content.
            3 -> (target as LazyLayoutItemContentFactory.CachedItemContent)._content = null
            4 -> {
                val item = target as LazyLayoutPinnableItem
                // The count is read once, so release runs as many times as pinsCount held at
                // disposal. For example, pinsCount 3 gives three release calls.
                val count = item.pinsCount
                for (i in 0 until count) {
                    item.release()
                }
            }
            5 -> (target as TextFieldSelectionManager).hideSelectionToolbar()
            6 -> {
                val manager = target as SelectionManager
                manager.onRelease()
                // Focus is cleared only after onRelease has run.
                manager.hasFocus = false
            }
            // If no job exists, nothing is cancelled.
            7 -> (target as TooltipStateImpl).job?.cancel()
            8 -> {
                val listener = target as `ExposedDropdownMenu_androidKt$SoftKeyboardListener$1$1$listener$1`
                val isListeningToGlobalLayout = listener.isListeningToGlobalLayout
                val view = listener.`$view`
                // The global-layout listener is removed only while the flag says it is registered.
                // Clearing the flag keeps a later dispose from removing it again.
                if (isListeningToGlobalLayout) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    listener.isListeningToGlobalLayout = false
                }
                // The attach-state listener is removed in every case.
                view.removeOnAttachStateChangeListener(listener)
            }
            9 -> {
                val popup = target as PopupLayout
                // The composition is disposed before the popup view leaves the window manager.
                popup.disposeComposition()
                set(popup, null)
                popup.composeView.viewTreeObserver.removeOnGlobalLayoutListener(popup)
                popup.windowManager.removeViewImmediate(popup)
            }
            10 -> (target as DisposableSaveableStateRegistry).onDispose.invoke()
            11 -> {
                val dialog = target as DialogWrapper
                dialog.dismiss()
                dialog.dialogLayout.disposeComposition()
            }
            12 -> {
                // The fully qualified name tells this PopupLayout apart from the imported
                // material3 one. Unlike branch 9, this branch removes no global-layout listener.
                val popup = target as androidx.compose.ui.window.PopupLayout
                popup.disposeComposition()
                set(popup, null)
                popup.windowManager.removeViewImmediate(popup)
            }
            else -> (target as MutablePermissionState).launcher = null
        }
    }
}
