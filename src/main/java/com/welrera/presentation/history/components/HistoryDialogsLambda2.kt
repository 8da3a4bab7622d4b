package com.welrera.presentation.history.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welrera.evbenia.R

/**
 * Same RowScope shape as the confirm label, for the dismiss button.
 */
val DeleteDismissButtonText: @Composable
RowScope.() -> Unit = {
Text(stringResource(R.string.action_cancel))
}
