/*
 * Holds the More tab's toggles and service handles. Downloaded-only and incognito mode are each
 * mirrored in a Compose state seeded from the stored preference. Their setters write the
 * preference first and then the state, so the UI recomposes and the value is persisted.
 */
package com.welrera.evbenia.ui.more

import androidx.compose.runtime.mutableStateOf
import cafe.adriel.voyager.core.model.ScreenModel
import com.welrera.evbenia.ui.activation.ActivationService
import com.welrera.evbenia.ui.ads.RewardAdManager
import evbenia.core.preference.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class MoreScreenModel(
    preferenceStore: PreferenceStore = Injekt.get(),
    val rewardAdManager: RewardAdManager = Injekt.get(),
    val activationService: ActivationService = Injekt.get(),
) : ScreenModel {

    private val downloadedOnlyPreference = preferenceStore.getBoolean("pref_downloaded_only")
    private val incognitoModePreference = preferenceStore.getBoolean("incognito_mode")
    /**
     * Read once at construction; later changes made to the preference elsewhere do not update this
     * state.
     */
    private val downloadedOnlyState = mutableStateOf(downloadedOnlyPreference.get())
    private val incognitoModeState = mutableStateOf(incognitoModePreference.get())

    var downloadedOnly: Boolean
        get() = downloadedOnlyState.value
        set(value) {
            downloadedOnlyPreference.set(value)
            downloadedOnlyState.value = value
        }

    var incognitoMode: Boolean
        get() = incognitoModeState.value
        set(value) {
            incognitoModePreference.set(value)
            incognitoModeState.value = value
        }

    // The app has no downloader, so the queue stays idle and empty.
    val downloadQueueState: StateFlow<DownloadQueueState> = MutableStateFlow(DownloadQueueState.Stopped)
}

/**
 * Stopped is the only case, so a when over this interface needs just one branch.
 */
sealed interface DownloadQueueState {
    data object Stopped : DownloadQueueState
}
