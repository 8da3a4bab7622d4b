/*
 * Holds two composable bodies that take a playing flag, a composer and change flags, with the body
 * picked by class id. Id 0 draws a white play or pause icon button through b.a. Any other id draws
 * a text button through Trace.TextButton, whose content is built from the playing flag. In both
 * bodies, b_3 carries the parent's change flags, and a is the click callback passed to the button.
 * a$a creates id 0 as the Crossfade content, so isPlaying is the state value being shown.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.graphics.Color
import androidx.room.Room
import androidx.tracing.Trace
import com.ironsource.adapters.aps.R
import com.moloco.sdk.acm.b
import io.ktor.client.plugins.`HttpRequestRetry$Configuration$retryOnException$1`
import kotlin.jvm.internal.Lambda

/**
 * Grouped composable lambdas taking the playing flag; the class id picks the body that runs.
 */
class `a$a$b`(
    @JvmField val b_3: Int,
    @JvmField val `$r8$classId`: Int,
    @JvmField val a: () -> Unit,
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    override fun invoke(isPlayingArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (`$r8$classId`) {
            0 -> {
                val isPlaying = isPlayingArg as Boolean
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                // When bits 1 to 3 of changed are 0, composer.changed(isPlaying) adds 4 if the
                // value changed or 2 if it is the same. The body is skipped only when the result
                // masked with 0x5b equals 18. For example, changed 0 with an unchanged value gives
                // 2, and 2 and 0x5b is 2, not 18, so the icon is drawn.
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(isPlaying)) 4 else 2) else changed) and 0x5b)
                    == 18 && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows the pause icon while playing and the play icon otherwise.
                    val painter = Room.painterResource(
                        if (isPlaying) R.drawable.moloco_twotone_pause_24 else R.drawable.moloco_twotone_play_arrow_24,
                        composer,
                    )
                    val tint = Color.White
                    // Shifting right by 3 moves the parent's callback bits (0x380) into this
                    // call's second slot (0x70). For example, parent flags 0x100 give 0x20, and
                    // or-ing in 0x36008 gives 0x36028.
                    val flags = b_3 shr 3 and 0x70 or 0x36008
                    b.a(painter, a, null, false, "play/pause", tint, 0L, 0L, null, 0L, composer, flags, 972)
                }
                return Unit
            }
            else -> {
                val isPlaying = isPlayingArg as Boolean
                val composer = composerArg as ComposerImpl
                val changed = (changedArg as Number).toInt()
                if (((if ((changed and 0xe) == 0) changed or (if (composer.changed(isPlaying)) 4 else 2) else changed) and 0x5b)
                    == 18 && composer.skipping
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // The text button content is a composable lambda built from the current
                    // isPlaying value.
                    val content = ThreadMap_jvmKt.composableLambda(
                        composer,
                        -919554769,
                        `HttpRequestRetry$Configuration$retryOnException$1`(isPlaying, 1),
                    )
                    // Shifting right by 6 moves the parent's bits 0x380 into the first slot. For
                    // example, 0x100 becomes 0x4, and the result passed on is 0x30000004.
                    val flags = b_3 shr 6 and 0xe or 0x30000000
                    Trace.TextButton(a, null, null, content, composer, flags, 510)
                }
                return Unit
            }
        }
    }
}
