package com.welrera.evbenia.ui.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.splashscreen.SplashScreenViewProvider

/**
 * Removes the splash screen once its exit animation has ended.
 */
class SplashExitAnimatorListener(
    val splashScreenProvider: SplashScreenViewProvider,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        splashScreenProvider.remove()
    }
}
