package org.acra.receiver

import android.app.Activity

import com.hippo.unifile.Contracts

/**
 * Activity that handles the notification intent and closes right away.
 */
class NotificationActivity : Activity() {
    override fun onStart() {
        super.onStart()
        Contracts.handleNotificationIntent(this, this.intent)
        finish()
    }
}
