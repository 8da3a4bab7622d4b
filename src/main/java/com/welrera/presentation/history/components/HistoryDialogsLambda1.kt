package com.welrera.presentation.history.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welrera.evbenia.R

/**
 * The RowScope receiver lets this fill a Material3 button's content slot.
 */
val DeleteConfirmButtonText: @Composable
RowScope.() -> Unit = {
Text(stringResource(R.string.action_delete))
}
