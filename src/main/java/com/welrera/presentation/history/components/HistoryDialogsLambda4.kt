package com.welrera.presentation.history.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welrera.evbenia.R

/**
 * Held as a top-level value, so recomposition passes the same lambda.
 */
val DeleteAllConfirmButtonText: @Composable
RowScope.() -> Unit = {
Text(stringResource(R.string.action_delete))
}
