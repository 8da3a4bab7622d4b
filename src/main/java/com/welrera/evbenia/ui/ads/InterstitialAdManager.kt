/*
 * Gathers what interstitial ads use: the activation, configuration and reward-ad services, pulled
 * from Injekt at construction, and a private "InterstitialAdPrefs" store opened lazily on first
 * access.
 */
package com.welrera.evbenia.ui.ads

import android.app.Application
import android.content.Context
import com.welrera.evbenia.firebase.ConfigurationService
import com.welrera.evbenia.ui.activation.ActivationService
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class InterstitialAdManager(val context: Application) {
    // Services

    val activationService = Injekt.get<ActivationService>()
    val configurationService = Injekt.get<ConfigurationService>()

    /**
     * Resolved at construction, so a RewardAdManager must already be registered in Injekt.
     */
    val rewardAdManager = Injekt.get<RewardAdManager>()

    // State

    val sharedPreferences by lazy {
        context.getSharedPreferences(
            "InterstitialAdPrefs",
            Context.MODE_PRIVATE,
        )
    }
}
