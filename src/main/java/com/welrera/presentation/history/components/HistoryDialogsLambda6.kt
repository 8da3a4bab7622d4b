package com.welrera.presentation.history.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welrera.evbenia.R

/**
 * No receiver, matching the title slot of the delete-all dialog.
 */
val DeleteAllDialogTitle: @Composable
() -> Unit = {
Text(stringResource(R.string.history_delete_all))
}
