package com.welrera.presentation.history.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welrera.evbenia.R

/**
 * No receiver, since a dialog title takes a plain composable slot.
 */
val DeleteDialogTitle: @Composable
() -> Unit = {
Text(stringResource(R.string.action_delete))
}
