/*
 * Converts each upstream value into the form a downstream collector expects, with the conversion
 * picked by classId: some modes map every value, others drop values that fail a check, and the
 * DataStore mode turns error states into thrown exceptions. It keeps no state between emissions;
 * each emit casts the value to the type its mode assumes, so a source of another type throws
 * ClassCastException.
 */
package com.appodeal.ads.services.ua

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.paging.MulticastedPagingData
import coil.size.Dimension
import coil.size.Size as CoilSize
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState.MraidReadyState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.SkipCountdown.SkipOffset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState.AdClosedState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState.AdIdleState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState.AdPausedState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdState.AdPlayingState
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that transforms each value according to [classId] before passing it downstream.
 */
class MappingCollector(
    val downstream: FlowCollector<Any?>,
    val classId: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> downstream.emit((value as List<ValueHolder>).map { it.value })
            // Data is the only state that reaches downstream; a read or final error is rethrown so
            // collection fails with the stored exception, and an uninitialized state throws
            // IllegalStateException.
            1 -> when (val state = value as State<Any?>) {
                is ReadException -> throw state.readException
                is Final -> throw state.finalException
                is Data -> downstream.emit(state.value)
                is UnInitialized ->
                    throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
            }
            2 -> downstream.emit((value as MulticastedPagingData<Any>).asPagingData())
            3 -> {
                // Only non-null second components pass; a pair whose second is null is skipped.
                val second = (value as Pair<*, *>).second
                if (second != null) downstream.emit(second)
            }
            4 -> {
                val size = value as Size
                // Unspecified maps to the original size; a dimension below half a pixel would
                // round to zero, so such sizes emit nothing. Example: 10.4 x 0.3 is dropped, 10.4
                // x 20.6 becomes 10 x 21 pixels, and an infinite side becomes Undefined.
                val coilSize = when {
                    size == Size.Unspecified -> CoilSize.ORIGINAL
                    size.width >= 0.5 && size.height >= 0.5 -> CoilSize(
                        if (size.width.isFinite()) Dimension.Pixels(size.width.roundToInt()) else Dimension.Undefined,
                        if (size.height.isFinite()) Dimension.Pixels(size.height.roundToInt()) else Dimension.Undefined,
                    )
                    else -> null
                }
                if (coilSize != null) downstream.emit(coilSize)
            }
            5 -> {
                val constraints = value as Constraints
                // A zero max on either axis emits nothing; an unbounded axis becomes Undefined
                // rather than a pixel count.
                val coilSize = if (constraints.maxWidth != 0 && constraints.maxHeight != 0) {
                    CoilSize(
                        if (constraints.hasBoundedWidth) Dimension.Pixels(constraints.maxWidth) else Dimension.Undefined,
                        if (constraints.hasBoundedHeight) Dimension.Pixels(constraints.maxHeight) else Dimension.Undefined,
                    )
                } else {
                    null
                }
                if (coilSize != null) downstream.emit(coilSize)
            }
            6 -> {
                // Null or non-ready states are filtered out.
                val readyState = (value as MraidState?) as? MraidReadyState
                if (readyState != null) downstream.emit(readyState)
            }
            // Only positive values pass; 0.9 truncates to 0 and is dropped.
            7 -> if ((value as Number).toInt() > 0) downstream.emit(value)
            8 -> if ((value as UInt) == 0u) downstream.emit(value)
            9 -> {
                // Playing and paused states take their flag from their data; idle, closed and null
                // emit false, so every value yields one emission.
                val flag = when (val state = value as AdState?) {
                    is AdPlayingState -> state.data.playbackFlag
                    is AdPausedState -> state.data.pauseFlag
                    is AdIdleState, is AdClosedState, null -> false
                }
                downstream.emit(flag)
            }
            10 -> {
                val offset = value as UInt
                // Zero means no offset; any other value, such as 5u, becomes an absolute offset
                // carrying that number.
                downstream.emit(if (offset == 0u) SkipOffset.NoOffset else SkipOffset.AbsoluteOffset(offset))
            }
            else ->
                downstream.emit((value as RenderState?)?.creativeData)
        }
    }
}
