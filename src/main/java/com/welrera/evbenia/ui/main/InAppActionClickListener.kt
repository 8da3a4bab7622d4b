/*
 * Dialog button handler that opens url in a viewer activity and reports the action as clicked,
 * when an action exists.
 */
package com.welrera.evbenia.ui.main

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.Action

class InAppActionClickListener(
    val action: Action?,
    val url: String,
    val activity: MainActivity,
    val callbacks: FirebaseInAppMessagingDisplayCallbacks,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // With no action, the button only closes the dialog.
        if (action != null) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            callbacks.messageClicked(action)
        }
        // Runs in both cases.
        dialog.dismiss()
    }
}
