/*
 * Provides two Compose alert dialogs about notifications. One asks the user to allow them and
 * hands the choice to a caller-supplied callback. The other says they are off and can be enabled
 * in the app settings. Each dialog keeps its own remembered visibility flag, starting true, so it
 * appears on first composition and vanishes once the flag is cleared. The caller decides when to
 * compose either one.
 */
package com.welrera.evbenia.firebase

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.welrera.evbenia.R

/**
 * The annotation restricts this composable to API 33 and up, so callers must check the SDK level
 * before composing it.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
fun PermissionDialog(onRequestPermission: () -> Unit) {
    // remember keeps the flag across recompositions but not after the dialog leaves composition.
    // Composing it again later shows it anew.
    var showWarningDialog by remember { mutableStateOf(true) }
    if ( showWarningDialog ) {
        // onDismissRequest is empty, so back presses and outside taps leave the dialog open. Only
        // the Allow button closes it: it calls onRequestPermission first and then clears the flag.
        AlertDialog(
            onDismissRequest = {

            },
            modifier = Modifier.wrapContentWidth()
                .wrapContentHeight(),
            title = {
                
            },
            text = {
                Column {
                    // The title slot is an empty lambda, so only this white body text and the
                    // Allow button are shown.
                    Text(
                        text = "This app can send notifications for new announcements. Do you like to allow this permission?",
                        color = Color.White
                    )
                }
            },
            buttons = {
                TextButton(
                    onClick = {
                        onRequestPermission.invoke()
                              showWarningDialog = false
                              },
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(
                            R.color.dark_green
                        ),
                        contentColor = Color.White
                    ),
                    contentPadding = ButtonDefaults.ContentPadding,
                    content = { Text(
                        text = "Allow",
                        color = Color.White
                    ) }
                )
            }
        )
    }
}

/**
 * This dialog is informational only. It takes no callback and triggers nothing; it just tells the
 * user notifications are disabled.
 */
@Composable
fun RationaleDialog() {
    var showWarningDialog by remember { mutableStateOf(true) }
    // Unlike PermissionDialog, both the OK button and a dismiss request, such as a back press or
    // outside tap, clear the flag and close it.
    if ( showWarningDialog ) {
        AlertDialog(
            onDismissRequest = {
                showWarningDialog = false
            },
            modifier = Modifier.wrapContentWidth()
                .wrapContentHeight(),
            title = {

            },
            text = {
                Column {
                    // The styling mirrors PermissionDialog: white text and a full-width button on
                    // the dark_green color resource.
                    Text(
                        text = "Notifications are disabled. You can allow them in the app settings to receive new announcements.",
                        color = Color.White
                    )
                }
            },
            buttons = {
                TextButton(
                    onClick = {
                        showWarningDialog = false
                    },
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 0.dp
                        ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(
                            R.color.dark_green
                        ),
                        contentColor = Color.White
                    ),
                    contentPadding = ButtonDefaults.ContentPadding,
                    content = { Text(
                        text = "OK",
                        color = Color.White
                    ) }
                )
            }
        )
    }
}
