/*
 * Composable lambdas supply the texts of the history delete dialogs; each one reads a string
 * resource when it is composed, and the button lambdas use a RowScope receiver.
 */
package com.welrera.presentation.history.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welrera.evbenia.R

/**
 * The RowScope receiver matches a Material 3 button content slot.
 */
val DeleteConfirmButtonText: @Composable
RowScope.() -> Unit = {
Text(stringResource(R.string.action_delete))
}

val DeleteDismissButtonText: @Composable
RowScope.() -> Unit = {
Text(stringResource(R.string.action_cancel))
}

/**
 * Shows the same string as the confirm button.
 */
val DeleteDialogTitle: @Composable
() -> Unit = {
Text(stringResource(R.string.action_delete))
}

val DeleteAllConfirmButtonText: @Composable
RowScope.() -> Unit = {
Text(stringResource(R.string.action_delete))
}

val DeleteAllDismissButtonText: @Composable
RowScope.() -> Unit = {
Text(stringResource(R.string.action_cancel))
}

val DeleteAllDialogTitle: @Composable
() -> Unit = {
Text(stringResource(R.string.history_delete_all))
}

val DeleteAllDialogText: @Composable
() -> Unit = {
Text(stringResource(R.string.history_empty))
}
