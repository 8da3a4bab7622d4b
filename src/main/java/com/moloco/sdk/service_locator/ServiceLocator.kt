package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.services.events.EventDefaults
import com.moloco.sdk.internal.services.events.EventSettings
import com.moloco.sdk.internal.services.events.Services
import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.internal.services.usertracker.UserTrackerService

import io.perfmark.Link

/**
 * Holds lazily initialized dependencies of the SDK.
 */
object ServiceLocator {

    /**
     * User tracker backed by the SDK preferences.
     */
    private val userTracker by lazy {
        // Kotlin's default lazy is synchronized, so concurrent first calls still build a single
        // tracker and open the preferences only once.
        UserTracker(
            preferences = PreferencesLocator.preferences
        )
    }

    /**
     * Retrieves and manages user-related data.
     */
    private val userTrackerService by lazy {
        // Built on the first createServices call; every Services returned afterwards shares this
        // instance and its clock, so user state is never split between copies.
        UserTrackerService(
            clock = Link(),
            userTracker = userTracker
        )
    }

    /**
     * Settings for event tracking behavior.
     */
    val events by lazy { EventSettings().apply { defaults = EventDefaults } }

    /**
     * Creates the container of service instances used for SDK operations.
     */
    fun createServices() = Services(
        dispatcher = CoreServices.dispatcher(),
        storageServices = StorageServices.storageService,
        regionIsoCode = CoreServices.regionIsoCode(),
        timer = CoreServices.timer,
        userTracker = userTrackerService,
        networkServices = NetworkServices.networkService,
        connectionMonitorService = NetworkServices.connectionMonitorService,
        events = events
    )

}
