// Stand-in for Firebase Cloud Messaging: keeps the topics this app subscribed to (no server sends to them here).
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp

class FirebaseMessaging internal constructor() {
    private val topics = LinkedHashSet<String>()

    val subscribedTopics: Set<String>
        get() = topics

    fun subscribeToTopic(topic: String): Task<Void?> {
        topics.add(topic)
        return Task(null)
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseMessaging = FirebaseApp.getInstance().messaging
    }
}
