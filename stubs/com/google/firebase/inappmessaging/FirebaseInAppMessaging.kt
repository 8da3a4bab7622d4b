// Stand-in for Firebase In-App Messaging: hands messages to the registered display and keeps the clicks and dismissals the display reports (no campaign server here).
package com.google.firebase.inappmessaging

import com.google.firebase.FirebaseApp
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage

class FirebaseInAppMessaging internal constructor() {
    private var display: FirebaseInAppMessagingDisplay? = null

    val clicks = mutableListOf<Action>()
    val dismissals = mutableListOf<InAppMessagingDismissType>()

    fun setMessageDisplayComponent(messageDisplay: FirebaseInAppMessagingDisplay?) {
        display = messageDisplay
    }

    /** Test-only: delivers [message] to the display, as a campaign from the server would be. */
    fun displayForTest(message: InAppMessage) {
        display?.displayMessage(
            message,
            object : FirebaseInAppMessagingDisplayCallbacks {
                override fun messageClicked(action: Action) {
                    clicks.add(action)
                }

                override fun messageDismissed(dismissType: InAppMessagingDismissType) {
                    dismissals.add(dismissType)
                }
            },
        )
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = FirebaseApp.getInstance().inAppMessaging
    }
}
