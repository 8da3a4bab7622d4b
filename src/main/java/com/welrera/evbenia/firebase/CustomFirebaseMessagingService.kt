/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications and keeps the device
 * subscribed to the "updates" topic. onMessageReceived takes the title and body from the
 * notification payload and reads "type" from the data map. "link" messages open a URL taken from
 * the data, and all other messages open MainActivity. Either way, the PendingIntent it builds
 * becomes the notification's tap target, and the notification is posted on the default channel.
 */
package com.welrera.evbenia.firebase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.welrera.evbenia.R
import com.welrera.evbenia.ui.main.MainActivity
import com.welrera.evbenia.util.system.notificationBuilder
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.ktx.messaging

class CustomFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages without a notification payload are skipped, so data-only messages post nothing.
        remoteMessage.getNotification()?.let { notification ->
            val data = remoteMessage.getData()

            val type = data?.get("type")

            val intent: Intent
            val pendingIntent: PendingIntent

            // For type "link", the "url" data value becomes the VIEW intent's data. NEW_TASK is
            // set because the activity is started from a service context, outside any activity
            // task.
            if(type == "link") {
                intent = Intent(Intent.ACTION_VIEW).apply {
                    setData(Uri.parse(data?.get("url")))
                }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION

                // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent
                // and refreshes its extras. FLAG_IMMUTABLE is required when targeting Android 12
                // and up.
                pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            } else {
                intent = Intent(applicationContext, MainActivity::class.java)
                // CLEAR_TOP closes any activities above an existing MainActivity in the task, so
                // it comes to the front instead of a copy being stacked on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }

            val channelId = getString(R.string.default_notification_channel_id)
            val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder: NotificationCompat.Builder =
                if(type == "link") {
                    notificationBuilder(channelId) {
                        setSmallIcon(R.mipmap.abyss_launcher_round)
                        setContentTitle(notification.getTitle())
                        setContentText(notification.getBody())
                        setAutoCancel(true)
                        setSound(defaultSoundUri)
                        priority = NotificationCompat.PRIORITY_HIGH
                        setContentIntent(pendingIntent)

                        // The action button is labelled with the "action" data value and reuses
                        // the same PendingIntent, so the button and the notification body open the
                        // same URL.
                        addAction(R.drawable.ic_baseline_explore_24, data?.get("action"), pendingIntent)
                    }
                } else {
                    notificationBuilder(channelId) {
                        setSmallIcon(R.mipmap.abyss_launcher_round)
                        setContentTitle(notification.getTitle())
                        setContentText(notification.getBody())
                        setAutoCancel(true)
                        setSound(defaultSoundUri)
                        setContentIntent(pendingIntent)
                    }
                }

            val notificationManager: NotificationManager? = ContextCompat.getSystemService(this, NotificationManager::class.java)

            // Id 0 is fixed, so each new message replaces the previously posted notification
            // rather than adding another.
            notificationManager!!.notify(0, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        // Every new registration token triggers a subscription to "updates". The token value
        // itself is not read here.
        Firebase.messaging.subscribeToTopic("updates")
    }
}
