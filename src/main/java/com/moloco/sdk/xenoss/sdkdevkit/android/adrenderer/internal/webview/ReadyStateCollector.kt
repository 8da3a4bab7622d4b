package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.MutableStateFlow

// Forwards every change of the overlay's ready state to the close flow.
internal suspend fun ReadyStateCollector(readyState: MutableState<Boolean>, canCloseFlow: MutableStateFlow<Boolean>) {
    // snapshotFlow emits the current value, then only values that differ from the previous one.
    // The copy is one-way: writes to canCloseFlow never reach readyState. This suspends until the
    // calling coroutine is cancelled.
    snapshotFlow {
        readyState.value
    }.collect { isReady -> canCloseFlow.value = isReady }
}
