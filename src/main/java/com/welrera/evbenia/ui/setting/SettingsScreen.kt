/*
 * Shows a top bar and an empty body, and the title follows the flags. toBackup is checked first,
 * so when both flags are true the backup title wins. The back action pops the screen.
 */
package com.welrera.evbenia.ui.setting

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.welrera.evbenia.R
import com.welrera.presentation.components.AppBar
import com.welrera.presentation.util.Screen
import evbenia.presentation.core.components.material.Scaffold

/**
 * Settings in three modes: the main settings, control statistics (neither flag) or backup.
 */
class SettingsScreen(
    val toMain: Boolean,
    val toBackup: Boolean,
) : Screen() {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val title = when {
            toBackup -> R.string.label_backup
            toMain -> R.string.label_settings
            else -> R.string.label_control_statistics
        }
        Scaffold(topBar = { AppBar(stringResource(title), navigator::pop, it) }) {}
    }
}
