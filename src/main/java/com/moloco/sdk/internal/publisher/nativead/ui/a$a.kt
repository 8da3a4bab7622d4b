/*
 * Draws a play/pause control as a composable function object that takes a box scope, a playing
 * flag, a click callback, a composer and change flags. The control is aligned to the bottom center
 * of the box with 4 dp padding. It gets the "playback_control_button" description and tag through
 * a remembered a$a$a with id 0. Crossfade receives a$a$b with id 0, so the icon fades between
 * pause and play as isPlaying changes. The companion field a is the shared instance.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.animation.CrossfadeKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda

/**
 * Play/pause control placed at the bottom center of a box, cross-fading between its two states.
 */
class `a$a`(arity: Int) : Lambda<Any?>(arity), (Any?, Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Each parameter has three bits in the change flags. Where the caller left a slot at 0,
     * composer.changed fills it in: 4 or 2 for scope, 32 or 16 for isPlaying, and 256 or 128 for
     * onClick, with the larger value meaning changed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, isPlayingArg: Any?, onClickArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as BoxScope
        val isPlaying = isPlayingArg as Boolean
        val onClick = onClickArg as () -> Unit
        val composer = composerArg as ComposerImpl
        val changed = (changedArg as Number).toInt()
        var flags = if ((changed and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            flags = flags or if (composer.changed(isPlaying)) 32 else 16
        }
        if ((changed and 0x380) == 0) {
            flags = flags or if (composer.changed(onClick)) 256 else 128
        }
        // Skipping needs 1170, which is 2, 16 and 128 for the three parameters plus 1024 already
        // set by the caller. With only the first three set, flags and 0x16db is 146, so the body
        // runs.
        if ((flags and 0x16db) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = with(scope) { Modifier.align(Alignment.BottomCenter) }.padding(4.dp)
            // The group keyed on the constant tag string keeps the semantics lambda across
            // recompositions. It is built only when the slot still holds Composer.Empty, which in
            // practice means the first pass.
            composer.startReplaceableGroup(1157296644)
            val tagChanged = composer.changed("playback_control_button")
            var properties = composer.rememberedValue()
            if (tagChanged || properties === Composer.Empty) {
                properties = `a$a$a`(1, 0)
                composer.updateRememberedValue(properties)
            }
            composer.endReplaceableGroup()
            // Shifting right by 3 moves isPlaying's bits (0x70) into Crossfade's first slot. For
            // example, 32 becomes 4, and 0xc00 is or-ed in before the value is passed.
            CrossfadeKt.Crossfade(
                isPlaying,
                modifier.semantics(false, properties as SemanticsPropertyReceiver.() -> Unit),
                null,
                ThreadMap_jvmKt.composableLambda(composer, 1776469658, `a$a$b`(flags, 0, onClick)),
                composer,
                flags shr 3 and 0xe or 0xc00,
                4,
            )
        }
        return Unit
    }

    /**
     * Holds a single arity-5 instance that captures nothing, so every caller can share it.
     */
    companion object {
        @JvmField
        val a = `a$a`(5)
    }
}
