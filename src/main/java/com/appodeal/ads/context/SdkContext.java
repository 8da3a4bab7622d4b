/*
 * Singleton that reads an AutoOnResumeActivityHolder from the provider's static holder once, at
 * class initialization.
 */
package com.appodeal.ads.context;

public final class SdkContext {
    public static final SdkContext instance = new SdkContext();
    public final AutoOnResumeActivityHolder config = AutoOnResumeActivityHolderProvider.holder.getValue();
}
