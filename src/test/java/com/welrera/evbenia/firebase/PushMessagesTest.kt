/*
 * Drives the Firebase messaging service directly, built and created by Robolectric, and reads back
 * what the shadow notification manager holds. A link message with a url must post on the default
 * channel, open that url and carry one action titled by the action field. Another type must open
 * MainActivity with no actions. A message with no notification part must post nothing. A new token
 * must subscribe to the updates topic.
 */
package com.welrera.evbenia.firebase

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.welrera.evbenia.R
import com.welrera.evbenia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import com.welrera.evbenia.FreshAppState
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessagesTest {
    @get:Rule
    val appState = FreshAppState()

    private val app = RuntimeEnvironment.getApplication()
    private val notificationManager = app.getSystemService(NotificationManager::class.java)
    private val service = Robolectric.buildService(CustomFirebaseMessagingService::class.java).create().get()

    @Test
    fun messagesWithANotificationArePostedAndDataOnlyOnesAreNot() {
        service.onMessageReceived(
            RemoteMessage(
                mapOf("type" to "link", "url" to "https://example.org/news", "action" to "Read"),
                RemoteMessage.Notification("News", "Chapter 5 is out"),
            ),
        )
        // The test expects every notification to use id 0, so the second message replaces the
        // first and is read back at the same index.
        var posted = shadowOf(notificationManager).getNotification(0)
        assertEquals(app.getString(R.string.default_notification_channel_id), posted.channelId)
        assertNotNull(notificationManager.getNotificationChannel(posted.channelId))
        assertEquals("News", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Chapter 5 is out", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // contentIntent is a PendingIntent, and its shadow keeps the wrapped Intent, so the url
        // can be checked without firing it.
        val opened = shadowOf(posted.contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/news", opened.dataString)
        assertEquals("Read", posted.actions.single().title)

        service.onMessageReceived(RemoteMessage(mapOf("type" to "news"), RemoteMessage.Notification("Hello", "Welcome")))
        posted = shadowOf(notificationManager).getNotification(0)
        assertEquals("Hello", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
        assertNull(posted.actions)

        // Clearing first means a size of 0 shows that the data-only message posted nothing.
        notificationManager.cancelAll()
        service.onMessageReceived(RemoteMessage(mapOf("type" to "link", "url" to "https://example.org/news")))
        assertEquals(0, shadowOf(notificationManager).size())
    }

    @Test
    fun newTokenSubscribesToUpdates() {
        service.onNewToken("token")
        assertEquals(setOf("updates"), FirebaseMessaging.getInstance().subscribedTopics)
    }
}
