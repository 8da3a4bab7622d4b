/*
 * Packs three composable content bodies into one class, with fields a to d holding different types
 * depending on the class id. Id 0 wraps a button lambda built from a context, a uri and an o0.a
 * callback and passes it to w.a. Id 1 draws a box whose alpha animates toward 1 or 0 depending on
 * whether the transition's states equal the key c, then invokes content d with that key. Any other
 * id, including the 2 used by the secondary constructor, applies the rich-text style provider to
 * style b and content built from modifier c and content d. A field cast fails with
 * ClassCastException if the stored types do not match the id.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import evbenia.data.`Chapters$$ExternalSyntheticOutline0`
import android.content.Context
import android.net.Uri
import androidx.collection.`ScatterSet$toString$1`
import androidx.compose.animation.core.AnimatableKt
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.material.`ButtonKt$Button$3`
import androidx.compose.material3.`TooltipKt$animateTooltip$2`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import com.chartboost.sdk.impl.o0
import com.halilibo.richtext.ui.RichTextScope
import com.halilibo.richtext.ui.RichTextThemeIntegrationKt
import com.halilibo.richtext.ui.`TableKt$Table$styledRows$1$1$2$1$1`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.w
import kotlin.jvm.internal.Lambda

/**
 * Grouped composable content lambdas; the class id picks the body that runs.
 */
class `c$a`(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Function<*>,
    @JvmField val `$r8$classId`: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    // The integer argument is not used.
    constructor(scope: RichTextScope, ignored: Int, style: TextStyle, modifier: Modifier, content: Function3<*, *, *, *>) :
        this(scope, style, modifier, content, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Every branch skips when the change flags masked with 0xb equal 2 and the composer allows
        // skipping. For example, a changed value of 3 masks to 3, so the body runs.
        when (`$r8$classId`) {
            0 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // For id 0 the fields hold, in order, the w receiver in a, the context in b,
                    // the uri in c and the o0.a callback in d.
                    val uri = c as Uri
                    val context = b as Context
                    val callback = d as o0.a
                    val content = ThreadMap_jvmKt.composableLambda(
                        composer,
                        -441378049,
                        `ButtonKt$Button$3`(context, uri, callback, 10),
                    )
                    (a as w).a(content, composer, 6)
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Fades the content of the given key in while it is the shown state and out otherwise.
                    val animationSpec = b as FiniteAnimationSpec<*>
                    // The transition spec wraps the given finite animation spec and is asked for a
                    // spec for the transition's current segment.
                    val transitionSpec = `TooltipKt$animateTooltip$2`(animationSpec, 2)
                    // The three groups opened before the animation is created must be closed in
                    // reverse order right after it, or the composer's group structure goes out of
                    // step.
                    composer.startReplaceableGroup(-1338768149)
                    val converter = Float.VectorConverter
                    composer.startReplaceableGroup(-142660079)
                    val transition = a as Transition<Any?>
                    val currentState = transition.currentState
                    composer.startReplaceableGroup(-438678252)
                    val key = c
                    // Alpha starts at 1 when the current state equals the key and 0 otherwise. For
                    // example, in a fade from A to B with key A, the current state gives 1 and the
                    // target B gives 0, so content A fades out.
                    val initialValue = if (currentState == key) 1.0f else 0.0f
                    composer.endReplaceableGroup()
                    val targetState = transition.targetState
                    composer.startReplaceableGroup(-438678252)
                    val targetValue = if (targetState == key) 1.0f else 0.0f
                    composer.endReplaceableGroup()
                    // Creates an animated float state driven by the transition, going from the
                    // initial to the target alpha with the segment's spec.
                    val alpha = AnimatableKt.createTransitionAnimation(
                        transition,
                        initialValue,
                        targetValue,
                        transitionSpec.invoke(transition.segment, composer, 0) as FiniteAnimationSpec<*>,
                        converter,
                        composer,
                    )
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-928915735)
                    // The layer block made from the alpha state is remembered, and it is rebuilt
                    // only when the alpha object itself differs or nothing is stored yet.
                    val alphaChanged = composer.changed(alpha)
                    var layerBlock = composer.rememberedValue()
                    if (alphaChanged || layerBlock === Composer.Empty) {
                        layerBlock = `ScatterSet$toString$1`(alpha, 3)
                        composer.updateRememberedValue(layerBlock)
                    }
                    composer.endReplaceableGroup()
                    val modifier = Modifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit)
                    composer.startReplaceableGroup(733328855)
                    // The box aligns children to the top start and does not pass minimum
                    // constraints down to them.
                    val measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.TopStart, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val compoundKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val constructor = ComposeUiNode.Constructor
                    val materializer = LayoutKt.modifierMaterializerOf(modifier)
                    composer.startReusableNode()
                    // A new layout node is created while inserting; otherwise the node already in
                    // the slot table is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the current composition locals are written onto the
                    // node on every pass.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The compound key hash is written only when the node is new or the remembered
                    // value differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                        `Chapters$$ExternalSyntheticOutline0`.m(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                    }
                    `Chapters$$ExternalSyntheticOutline0`.m(0, materializer, SkippableUpdater(composer), composer, 2058660585)
                    (d as ComposableLambdaImpl).invoke(key, composer, 0)
                    `Chapters$$ExternalSyntheticOutline0`.m(composer, false, true, false, false)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as ComposerImpl
                if (((changedArg as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // In this branch a is the RichTextScope, b the TextStyle, c the Modifier and d
                    // the content, which is the order the secondary constructor arranges.
                    val provideTextStyle = RichTextThemeIntegrationKt.getProvideTextStyle(a as RichTextScope, composer)
                    val modifier = c as Modifier
                    val content = d as Function3<*, *, *, *>
                    val styledContent = ThreadMap_jvmKt.composableLambda(
                        composer,
                        599927538,
                        `TableKt$Table$styledRows$1$1$2$1$1`(1, modifier, content),
                    )
                    // The provider applies the TextStyle in b around the styled content, which
                    // wraps the modifier and the content.
                    provideTextStyle.invoke(b as TextStyle, styledContent, composer, 48)
                }
                return Unit
            }
        }
    }
}
