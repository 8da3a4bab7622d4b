package com.welrera.evbenia.ui.main

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import com.welrera.evbenia.FreshAppState
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class NotificationDialogsTest {
    @get:Rule(order = 0)
    val injekt = FreshAppState()

    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun inAppMessageOpensItsUrlAndReportsTheClickOrTheDismissal() {
        val inAppMessaging = FirebaseInAppMessaging.getInstance()
        val action = Action("https://example.org/event", "Open")
        val message = InAppMessage("Event", "A new event started", action)

        // the storage permission request that the Browse tab starts is not what this test looks at
        while (shadowOf(compose.activity).nextStartedActivity != null) Unit
        inAppMessaging.displayForTest(message)
        click(DialogInterface.BUTTON_POSITIVE)
        val opened = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/event", opened.dataString)
        assertEquals(listOf(action), inAppMessaging.clicks)

        inAppMessaging.displayForTest(message)
        click(DialogInterface.BUTTON_NEGATIVE)
        assertNull(shadowOf(compose.activity).nextStartedActivity)
        assertEquals(listOf(InAppMessagingDismissType.CLICK), inAppMessaging.dismissals)
        assertEquals(1, inAppMessaging.clicks.size)
    }

    @Test
    fun permissionDialogShowsAtStartAndProceedRequestsThePermission() {
        compose.onNodeWithText("Allow notifications").assertExists()
        compose.onNodeWithText("Proceed").performClick()
        compose.waitForIdle()
        val request = shadowOf(compose.activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
    }

    private fun click(button: Int) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
