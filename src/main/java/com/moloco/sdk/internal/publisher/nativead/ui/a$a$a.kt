/*
 * Provides small one-argument callbacks that share one class, with the body chosen by a class id
 * fixed at construction. Most bodies write the same literal as both the content description and
 * the test tag of a semantics configuration, so accessibility services and UI tests see one name
 * for the element. One body rebuilds a web view state from a map, one hands a list to e.a, and one
 * ends by throwing. The caller picks the id: a$a passes 0 for the playback control button.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import evbenia.data.`Chapters$$ExternalSyntheticOutline0`
import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import com.google.accompanist.web.WebContent
import com.google.accompanist.web.WebViewState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e
import kotlin.jvm.internal.Lambda

/**
 * Grouped one-argument lambdas; the class id picks the body that runs.
 */
class `a$a$a`(arity: Int, @JvmField val `$r8$classId`: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    // The captured owner is not used by any of the bodies.
    constructor(owner: Any?, classId: Int) : this(1, classId)

    /**
     * Ids 0, 3 to 9 and 11, and every id outside 0 to 11, which falls to the else branch, expect a
     * SemanticsConfiguration and return Unit, so any other argument type there fails with
     * ClassCastException.
     */
    override fun invoke(it: Any?): Any? {
        when (`$r8$classId`) {
            0 -> {
                // Description and tag get the same string, so a test that finds the node by tag
                // and a screen reader reading it see one name.
                val configuration = it as SemanticsConfiguration
                configuration.contentDescription = "playback_control_button"
                configuration.testTag = "playback_control_button"
                return Unit
            }
            1 -> {
                // Whatever m does with the argument, this branch never returns normally, because
                // it always ends by throwing NullPointerException.
                `Chapters$$ExternalSyntheticOutline0`.m(it)
                throw NullPointerException()
            }
            2 -> {
                // Restores a saved web view state from its map form.
                val map = it as Map<*, *>
                // The state is built with NavigatorOnly content, so only the title, the last
                // loaded URL and the saved bundle are restored from the map.
                val state = WebViewState(WebContent.NavigatorOnly)
                // A missing key gives null for its field, while a value of another type makes the
                // cast throw ClassCastException.
                state.pageTitle = map["pagetitle"] as String?
                state.lastLoadedUrl = map["lastloaded"] as String?
                state.viewState = map["bundle"] as Bundle?
                return state
            }
            3 -> {
                val configuration = it as SemanticsConfiguration
                configuration.contentDescription = "Ad Badge"
                configuration.testTag = "Ad Badge"
                return Unit
            }
            4 -> {
                val configuration = it as SemanticsConfiguration
                configuration.contentDescription = "custom_countdown_timer_text"
                configuration.testTag = "custom_countdown_timer_text"
                return Unit
            }
            5 -> {
                val configuration = it as SemanticsConfiguration
                configuration.contentDescription = "custom_timer_container"
                configuration.testTag = "custom_timer_container"
                return Unit
            }
            6 -> {
                val configuration = it as SemanticsConfiguration
                configuration.contentDescription = "timer_container"
                configuration.testTag = "timer_container"
                return Unit
            }
            7 -> {
                val configuration = it as SemanticsConfiguration
                configuration.contentDescription = "countdown_timer_text"
                configuration.testTag = "countdown_timer_text"
                return Unit
            }
            8 -> {
                val configuration = it as SemanticsConfiguration
                configuration.contentDescription = "rewarded_countdown_timer"
                configuration.testTag = "rewarded_countdown_timer"
                return Unit
            }
            9 -> {
                val configuration = it as SemanticsConfiguration
                configuration.contentDescription = "rewarded_countdown_timer_custom"
                configuration.testTag = "rewarded_countdown_timer_custom"
                return Unit
            }
            10 -> {
                val list = it as List<*>
                // Returns whatever e.a gives for the list, and the cast fails if the argument is
                // not a List.
                return e.a(list)
            }
            11 -> {
                val configuration = it as SemanticsConfiguration
                configuration.contentDescription = "mute_button"
                configuration.testTag = "mute_button"
                return Unit
            }
            else -> {
                // Any id not matched above, including negative ones, ends up here.
                val configuration = it as SemanticsConfiguration
                configuration.contentDescription = "Watermark Overlay"
                configuration.testTag = "Watermark Overlay"
                return Unit
            }
        }
    }
}
