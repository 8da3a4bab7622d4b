// Stand-in for Firebase In-App Messaging's display callbacks: how a display reports a click or a dismissal.
package com.google.firebase.inappmessaging

import com.google.firebase.inappmessaging.model.Action

interface FirebaseInAppMessagingDisplayCallbacks {
    fun messageClicked(action: Action)

    fun messageDismissed(dismissType: InAppMessagingDismissType)

    enum class InAppMessagingDismissType { CLICK }
}
