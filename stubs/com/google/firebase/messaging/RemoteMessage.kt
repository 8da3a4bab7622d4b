// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message's data and its notification payload, if any.
package com.google.firebase.messaging

class RemoteMessage(
    private val data: Map<String, String>,
    private val notification: Notification? = null,
) {
    fun getData(): Map<String, String> = data

    fun getNotification(): Notification? = notification

    class Notification(private val title: String?, private val body: String?) {
        fun getTitle(): String? = title

        fun getBody(): String? = body
    }
}
