/*
 * Shows a dialog explaining why notifications are needed, whose button launches the system request
 * for POST_NOTIFICATIONS; the dialog disappears once permission is granted or the user dismisses
 * it.
 */
package com.welrera.evbenia.ui.main

import android.Manifest
import android.os.Build
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.welrera.evbenia.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Asks for the notification permission on Android 13 and newer.
 */
@Composable
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
fun MainActivity.RequestNotificationPermissionDialog() {
    // Below Android 13 there is no runtime notification permission, so nothing is shown; the check
    // is fixed per device, so the remember calls below keep a stable order.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return

    // Plain remember, so the flag starts true again whenever this composable re-enters
    // composition.
    var showNotificationDialog by remember { mutableStateOf(true) }

    if (showNotificationDialog) {
        // Only created while the dialog is shown.
        val permissionState = rememberPermissionState(
            permission = Manifest.permission.POST_NOTIFICATIONS,
            onPermissionResult = { isGranted ->
                if (isGranted) {
                    // A denial leaves the dialog open, so the user can retry or dismiss it.
                    showNotificationDialog = false
                }
            },
        )
        // Back press and outside taps both route to onDismissRequest, which hides the dialog.
        AlertDialog(
            onDismissRequest = { showNotificationDialog = false },
            title = {
                Text(text = stringResource(id = R.string.need_notification))
            },
            text = {
                Text(
                    text = stringResource(id = R.string.sora_notification_permission_explanation),
                )
            },
            confirmButton = {
                Button(
                    onClick = { permissionState.launchPermissionRequest() },
                ) {
                    Text(text = stringResource(id = R.string.proceed))
                }
            },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            ),
            shape = RoundedCornerShape(16),
        )
    }
}
