// Stand-in for FirebaseApp: the default app of this process, holding the application context and the Remote Config, Messaging and In-App Messaging instances.
package com.google.firebase

import android.content.Context
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FirebaseApp private constructor(val applicationContext: Context) {
    internal val remoteConfig by lazy { FirebaseRemoteConfig(applicationContext) }
    internal val messaging by lazy { FirebaseMessaging() }
    internal val inAppMessaging by lazy { FirebaseInAppMessaging() }

    companion object {
        private var default: FirebaseApp? = null

        /** Makes a new default app for the application of [context] (a new Application starts afresh). */
        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            FirebaseApp(context.applicationContext).also { default = it }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            checkNotNull(default) { "Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first." }
    }
}
