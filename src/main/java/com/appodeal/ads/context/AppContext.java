/*
 * Singleton that reads an AutoOnResumeActivityHolder from its provider once, when the class is
 * initialized.
 */
package com.appodeal.ads.context;

public final class AppContext {
    public static final AppContext instance = new AppContext();
    public final AutoOnResumeActivityHolder config = AutoOnResumeActivityHolderProvider.INSTANCE.getHolder().getValue();
}
