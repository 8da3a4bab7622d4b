package com.appodeal.ads.context

/**
 * Lazily provides the holder of the current activity
 */
internal object AutoOnResumeActivityHolderProvider {
    val holder = lazy {
        // ContextProvider.instance is captured once, on first read of holder.value.
        AutoOnResumeActivityHolder(ContextProvider.instance)
    }
}
