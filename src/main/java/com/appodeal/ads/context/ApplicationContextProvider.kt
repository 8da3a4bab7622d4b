package com.appodeal.ads.context

/**
 * Lazily provides the holder of the Application level Context
 */
internal object ApplicationContextProvider {
    val holder = lazy {
        // One shared holder, created on first access and reused afterward.
        ApplicationContextHolder()
    }
}
