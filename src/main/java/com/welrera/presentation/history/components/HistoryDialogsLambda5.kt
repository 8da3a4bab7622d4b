package com.welrera.presentation.history.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welrera.evbenia.R

/**
 * A RowScope receiver, to fit a button's Row-scoped content slot.
 */
val DeleteAllDismissButtonText: @Composable
RowScope.() -> Unit = {
Text(stringResource(R.string.action_cancel))
}
