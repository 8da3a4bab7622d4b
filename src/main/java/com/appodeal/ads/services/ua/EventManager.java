/*
 * Eagerly created singleton that builds one EventProcessor from a coroutine scope and the service
 * returned by ServiceRegistry.
 */
package com.appodeal.ads.services.ua;

import com.appodeal.ads.SdkCore;
import com.appodeal.ads.services.Service;
import com.appodeal.ads.services.ServiceRegistry;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class EventManager {

    public static final EventManager instance = new EventManager();

    public final EventProcessor eventProcessor;

    public EventManager() {
        // The scope runs on the Default dispatcher, and its coroutine name labels its coroutines
        // in debug output. The CoroutineScope factory adds a Job because none is given.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(new CoroutineName("ApdServicesEventManager")));
        SdkCore sdkCore = SdkCore.instance;
        Service service = ServiceRegistry.getService();
        eventProcessor = new EventProcessor(scope, service);
    }
}
