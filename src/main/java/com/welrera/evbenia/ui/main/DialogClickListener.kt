/*
 * Dialog button handler that reports an in-app message as dismissed by click, then closes the
 * dialog.
 */
package com.welrera.evbenia.ui.main

import android.content.DialogInterface
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType

class DialogClickListener(
    val callbacks: FirebaseInAppMessagingDisplayCallbacks,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The which index is ignored, so any button reports the same dismissal.
        callbacks.messageDismissed(InAppMessagingDismissType.CLICK)
        dialog.dismiss()
    }
}
