/*
 * Runs two parallel 400 ms alpha fades from 1 to 0 when the splash exits: one on the wrapped view,
 * one on the splash icon.
 */
package com.welrera.evbenia.ui.main

import android.animation.ValueAnimator
import android.view.View
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.core.splashscreen.SplashScreenViewProvider

/**
 * Fades out the content view and the splash screen icon when the splash screen exits.
 */
class SplashExitAnimation(
    val view: View,
) {

    fun onSplashScreenExit(splashScreenProvider: SplashScreenViewProvider) {
        // Resets any icon offset so the fade plays in place.
        splashScreenProvider.iconView.translationY = 0F
        val contentAlpha = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = FastOutSlowInInterpolator()
            duration = 400L
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Float
                view.alpha = value
            }
        }

        val iconAlpha = ValueAnimator.ofFloat(1f, 0f).apply {
            // Different curve from the content fade, though both last 400 ms and end together.
            interpolator = FastOutLinearInInterpolator()
            duration = 400L
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Float
                splashScreenProvider.iconView.alpha = value
            }
            // Only the icon animator carries SplashExitAnimatorListener.
            addListener(SplashExitAnimatorListener(splashScreenProvider))
        }
        // Started back to back, so both fades run together.
        contentAlpha.start()
        iconAlpha.start()
    }
}
