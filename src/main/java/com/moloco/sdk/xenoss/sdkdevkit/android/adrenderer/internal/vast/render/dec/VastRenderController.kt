/*
 * Adapts a DecInfo, plus an optional companion, into an AdRenderer. It copies the ad identifiers,
 * builds a VastPlayer from the companion fields and passes stateFlow and reset to a
 * CompanionController. The controller, the player and event emission all run on one main-thread
 * scope. destroy cancels that scope before it tears down the player. Button events go to the value
 * that the tracker's setup stores in e_3.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context

import androidx.room.RoomDatabase.MigrationContainer

import com.chartboost.sdk.impl.r
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DecInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonEventListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTrackers
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CompanionInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastPlayer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonEvent
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CustomUserEventBuilderService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class VastRenderController(
    dec: DecInfo,
    companion: CompanionInfo?,
    viewWidth: Int,
    context: Context,
    customUserEventBuilderService: CustomUserEventBuilderService,
    externalLinkHandler: ExternalLinkHandler
) : AdRenderer, CompanionRenderer, ButtonEventListener {

    val source = dec
    private val linkHandler = externalLinkHandler
    /**
     * The controller and the player both receive this scope. After destroy cancels it, emitEvent
     * no longer delivers anything.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val companionController = CompanionController(viewWidth, scope)
    /**
     * listOfNotNull turns each dec value into a one-element list, or into an empty list when that
     * value is null.
     */
    private val tracker = r().apply {
        a_4 = customUserEventBuilderService
        b_3 = listOfNotNull(dec.impressionUrls)
        c_3 = listOfNotNull(dec.clickUrls)
        d_3 = listOfNotNull(dec.completeUrls)
        // trackButton casts e_3 back to MigrationContainer, so the value stored here must keep
        // that type.
        e_3 = MigrationContainer(2)
        h = VastTrackers.create()
    }

    /**
     * With the default MutableSharedFlow settings there is no replay, so an event emitted while no
     * collector is subscribed is dropped.
     */
    private val _events = MutableSharedFlow<DecEvent>()
    val events = _events

    val adId: String = dec.adId

    val markup: String = dec.markup

    val sourceUrl: String = dec.sourceUrl

    /**
     * When companion is null, all four companion-derived arguments are null. The last two
     * positional arguments are always null.
     */
    val player = VastPlayer(
        sourceUrl = companion?.resource,
        sourceWidth = companion?.width,
        sourceHeight = companion?.height,
        fallbackUrl = companion?.url,
        scope = scope,
        context = context,
        customUserEventBuilderService = customUserEventBuilderService,
        externalLinkHandler = externalLinkHandler,
        null,
        null
    )

    /**
     * This reads the companion controller's flow on every access, so the effects of reset() show
     * up here.
     */
    override val stateFlow get() = companionController.stateFlow

    /**
     * Returns before delivery, because emission runs in a coroutine launched on the shared scope.
     */
    fun emitEvent(event: DecEvent) {
        scope.launch { _events.emit(event) }
    }

    /**
     * The cast succeeds only because e_3 is set to a MigrationContainer when the tracker is built.
     */
    override fun trackButton(button: ButtonEvent) {
        (tracker.e_3 as MigrationContainer).a(button)
    }

    /**
     * Cancelling first stops the coroutines of the controller and the player before player.destroy
     * runs.
     */
    override fun destroy() {
        scope.cancel()
        player.destroy()
    }

    /**
     * Only the companion controller is reset. The player and the tracker keep their state.
     */
    override fun reset() {
        companionController.reset()
    }

}
