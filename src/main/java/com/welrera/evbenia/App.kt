/*
 * Starts the application: it initializes Firebase, creates the notification channel, registers the
 * dependency graph with Injekt, then sets up Appodeal ads and runs activation and remote
 * configuration. AppModule supplies every entry that onCreate later fetches with Injekt.get, so
 * importModule has to come before those lookups. Most entries are singleton factories, built on
 * first request and then shared; the Application itself is added as a ready instance.
 */
package com.welrera.evbenia

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import com.appodeal.ads.Appodeal
import com.welrera.domain.source.service.SourcePreferences
import com.welrera.evbenia.extension.ExtensionManager
import com.welrera.evbenia.firebase.ConfigurationService
import com.welrera.evbenia.firebase.ConfigurationServiceImpl
import com.welrera.evbenia.network.NetworkHelper
import com.welrera.evbenia.network.NetworkPreferences
import com.welrera.evbenia.ui.activation.ActivationService
import com.welrera.evbenia.ui.activation.ActivationServiceImpl
import com.welrera.evbenia.ui.ads.InterstitialAdListener
import com.welrera.evbenia.ui.ads.RewardAdManager
import com.welrera.evbenia.ui.main.PreferenceStoreTypeReference
import evbenia.core.preference.AndroidPreferenceStore
import evbenia.core.preference.PreferenceStore
import com.google.firebase.FirebaseApp
import kotlinx.serialization.json.Json
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.InjektModule
import uy.kohesive.injekt.api.InjektRegistrar
import uy.kohesive.injekt.api.addSingleton
import uy.kohesive.injekt.api.addSingletonFactory
import uy.kohesive.injekt.api.get

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // push messages are posted on this channel (CustomFirebaseMessagingService)
        val channelId = getString(R.string.default_notification_channel_id)
        getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH))
        // The lookups below resolve from the entries registered here, so this call must stay ahead
        // of them.
        Injekt.importModule(AppModule(this))

        // The three ad formats are combined with or into one bit mask.
        Appodeal.initialize(this, Appodeal.BANNER_VIEW or Appodeal.REWARDED_VIDEO or Appodeal.INTERSTITIAL)
        // Both listeners come from the graph, so Appodeal calls the same singletons that other
        // code gets from Injekt.
        Appodeal.setRewardedVideoCallbacks(Injekt.get<RewardAdManager>())
        Appodeal.setInterstitialCallbacks(Injekt.get<InterstitialAdListener>())

        Injekt.get<ActivationService>().initializationLogic()
        Injekt.get<ConfigurationService>().fetchConfiguration()
    }
}

class AppModule(val app: Application) : InjektModule {
    override fun InjektRegistrar.registerInjectables() {
        addSingleton(app)
        // One shared Json instance; ignoreUnknownKeys lets decoding skip fields the target class
        // does not declare instead of failing.
        addSingletonFactory { Json { ignoreUnknownKeys = true } }
        // The type key comes from PreferenceStoreTypeReference instead of being inferred from the
        // lambda's return type.
        addSingletonFactory(PreferenceStoreTypeReference()) { AndroidPreferenceStore(app) }
        // get() resolves the constructor's argument from the graph when this factory first runs.
        addSingletonFactory { NetworkPreferences(get()) }
        addSingletonFactory { NetworkHelper() }
        addSingletonFactory { SourcePreferences(get()) }
        // The explicit type arguments register these under their interfaces, which is the type
        // onCreate asks for.
        addSingletonFactory<ActivationService> { ActivationServiceImpl(app) }
        addSingletonFactory<ConfigurationService> { ConfigurationServiceImpl() }
        addSingletonFactory { RewardAdManager(app) }
        addSingletonFactory { InterstitialAdListener() }
        addSingletonFactory { ExtensionManager(app) }
    }
}
