/*
 * Sends reports off the main thread: a start intent carrying a serialized configuration under
 * "acraConfig" gets a new thread that sends reports with the intent's extras, then stops the
 * service.
 */
package org.acra.sender

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

import org.acra.config.CoreConfiguration
import org.acra.util.IOUtils

class LegacySenderService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if (intent.hasExtra(EXTRA_ACRA_CONFIG)) {
            IOUtils.deserialize<CoreConfiguration>(intent.getStringExtra(EXTRA_ACRA_CONFIG))?.let {
                Thread { SendingConductor(this, it).sendReports(false, intent.extras ?: Bundle()); stopSelf() }.start()
            }
        }
        // The system redelivers this intent if the process is killed before the service stops.
        return START_REDELIVER_INTENT
    }

    private companion object {
        private const val EXTRA_ACRA_CONFIG = "acraConfig"
    }
}
