/*
 * Provides a reusable delete icon composable, tinted with the theme's onSurface colour and
 * labelled with the localized remove-action string for accessibility services.
 */
package com.welrera.presentation.history.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.welrera.evbenia.R

val DeleteIcon: @Composable
() -> Unit = {
Icon(
imageVector = Icons.Default.Delete,
contentDescription = stringResource(R.string.action_remove),
tint = MaterialTheme.colorScheme.onSurface
)
}
