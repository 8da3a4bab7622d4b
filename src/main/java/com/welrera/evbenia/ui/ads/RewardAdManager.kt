/*
 * Tracks when the rewarded-video cooldown ends for Appodeal ads. The stored end time is loaded
 * into Compose state at construction. Each fully watched ad pushes that end two hours later and
 * saves it to preferences, while closing an ad early only shows a toast.
 */
package com.welrera.evbenia.ui.ads

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableLongStateOf
import com.welrera.evbenia.util.system.toast
import com.appodeal.ads.RewardedVideoCallbacks

class RewardAdManager(val context: Application) : RewardedVideoCallbacks {
    // State

    val sharedPreferences by lazy {
        context.getSharedPreferences(
            "RewardAdPrefs",
            Context.MODE_PRIVATE,
        )
    }

    /**
     * Holds epoch milliseconds; as Compose state, any UI that reads it recomposes when a reward
     * extends it.
     */
    val cooldown = mutableLongStateOf(0)

    /**
     * The declaration order is needed here: sharedPreferences and cooldown are declared above, so
     * both are initialized before this block reads and writes them.
     */
    init {
        val currentTime = System.currentTimeMillis()
        // This is never earlier than now: a stored end that has passed, or a missing one (default
        // 0), becomes the current time.
        val cooldown = sharedPreferences.getLong("ads_cooldown", 0).let { value ->
            if (currentTime > value) {
                currentTime
            } else {
                value
            }
        }

        this@RewardAdManager.cooldown.longValue = cooldown
    }

    // RewardedVideoCallbacks

    override fun onRewardedVideoLoaded(isPrecache: Boolean) {
        // No-op
    }

    override fun onRewardedVideoFailedToLoad() {
        // No-op
    }

    override fun onRewardedVideoShown() {
        // No-op
    }

    override fun onRewardedVideoShowFailed() {
        // No-op
    }

    override fun onRewardedVideoClicked() {
        // No-op
    }

    override fun onRewardedVideoClosed(finished: Boolean) {
        if (finished) {
            val currentTime = System.currentTimeMillis()
            // Rewards stack. With 30 minutes left, the new end is now + 30 min + 2 h; with the old
            // end already past, it is now + 7,200,000 ms.
            val cooldown = sharedPreferences.getLong("ads_cooldown", 0).let { value ->
                if (currentTime > value) {
                    currentTime
                } else {
                    value
                }
            } + 1000 * 60 * 60 * 2

            // apply() writes to disk asynchronously, and the state is updated right after, so the
            // UI doesn't wait on the write.
            sharedPreferences
                .edit()
                .putLong("ads_cooldown", cooldown)
                .apply()

            this@RewardAdManager.cooldown.longValue = cooldown
        } else {
            context.toast("You must finish watching the ad to claim your reward!")
        }
    }

    override fun onRewardedVideoFinished(amount: Double, currency: String) {
        // No-op
    }

    override fun onRewardedVideoExpired() {
        // No-op
    }
}
