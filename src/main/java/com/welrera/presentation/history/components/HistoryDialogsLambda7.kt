package com.welrera.presentation.history.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welrera.evbenia.R

/**
 * A plain composable lambda, for the dialog's body text slot.
 */
val DeleteAllDialogText: @Composable
() -> Unit = {
Text(stringResource(R.string.history_empty))
}
