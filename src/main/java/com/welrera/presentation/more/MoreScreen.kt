/*
 * Lays out the More menu as one lazy list of toggles and links inside a Scaffold. Every row hands
 * its event to a callback from the caller, so the screen holds no state. The two private row
 * builders give every row the same icon, title and click handling.
 */
package com.welrera.presentation.more

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Backup
import androidx.compose.material.icons.outlined.CardGiftcard
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material.icons.outlined.GetApp
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.Label
import androidx.compose.material.icons.outlined.QueryStats
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.welrera.evbenia.R
import com.welrera.evbenia.ui.more.DownloadQueueState
import java.text.DateFormat
import java.util.Date

/**
 * The download queue state is read through the provider when that row composes. cooldown is
 * compared with System.currentTimeMillis(), so it holds milliseconds since the epoch.
 */
@Composable
fun MoreScreen(
    getDownloadQueueStateProvider: () -> DownloadQueueState,
    downloadedOnly: Boolean,
    onDownloadedOnlyChange: (Boolean) -> Unit,
    incognitoMode: Boolean,
    cooldown: Long,
    onIncognitoModeChange: (Boolean) -> Unit,
    onDownloadQueueClicked: () -> Unit,
    onCategoriesClick: () -> Unit,
    onStatsClick: () -> Unit,
    onSettingsClicked: () -> Unit,
    onControlStatisticsClick: () -> Unit,
    onBackupClick: () -> Unit,
    onActivationClick: () -> Unit,
    onRewardClick: () -> Unit,
) {
    // The Scaffold's content padding goes to the list, so the rows sit inside the insets it
    // reports.
    Scaffold { contentPadding ->
        LazyColumn(contentPadding = contentPadding) {
            item {
                SwitchItem(R.string.label_downloaded_only, Icons.Outlined.CloudOff, downloadedOnly, onDownloadedOnlyChange)
            }
            item {
                SwitchItem(R.string.pref_incognito_mode, Icons.Outlined.Tune, incognitoMode, onIncognitoModeChange)
            }
            item {
                // Because this when is an expression it must cover every DownloadQueueState, and
                // Stopped, the only branch, maps to no subtitle.
                val subtitle = when (getDownloadQueueStateProvider()) {
                    DownloadQueueState.Stopped -> null
                }
                TextItem(R.string.label_download_queue, Icons.Outlined.GetApp, onDownloadQueueClicked, subtitle)
            }
            item { TextItem(R.string.categories, Icons.Outlined.Label, onCategoriesClick) }
            item { TextItem(R.string.label_stats, Icons.Outlined.QueryStats, onStatsClick) }
            item { TextItem(R.string.label_settings, Icons.Outlined.Settings, onSettingsClicked) }
            item { TextItem(R.string.label_control_statistics, Icons.Outlined.Tune, onControlStatisticsClick) }
            item { TextItem(R.string.label_backup, Icons.Outlined.Backup, onBackupClick) }
            item { TextItem(R.string.label_activation, Icons.Outlined.Key, onActivationClick) }
            item {
                // While the reward lasts, the time it ends is shown.
                val subtitle = if (cooldown > System.currentTimeMillis()) {
                    // getDateTimeInstance formats with the device's default locale and time zone,
                    // so the end time reads in local style.
                    stringResource(R.string.reward_active_until, DateFormat.getDateTimeInstance().format(Date(cooldown)))
                } else {
                    // A cooldown of 0 or any past time gives no subtitle. The check runs only when
                    // this item recomposes, so the text can outlast the cooldown until the next
                    // redraw.
                    null
                }
                TextItem(R.string.label_reward, Icons.Outlined.CardGiftcard, onRewardClick, subtitle)
            }
        }
    }
}

/**
 * A null subtitle makes supportingContent null, so ListItem leaves out that line instead of
 * showing an empty one. The icon has no description because the title already names the row.
 */
@Composable
private fun TextItem(title: Int, icon: ImageVector, onClick: () -> Unit, subtitle: String? = null) {
    ListItem(
        headlineContent = { Text(stringResource(title)) },
        supportingContent = subtitle?.let { { Text(it) } },
        leadingContent = { Icon(icon, contentDescription = null) },
        modifier = Modifier.clickable(onClick = onClick),
    )
}

/**
 * The switch and the whole row both call onCheckedChange, the row with the negated value, so a tap
 * anywhere flips the setting. The caller must pass the new value back as checked for the switch to
 * move.
 */
@Composable
private fun SwitchItem(title: Int, icon: ImageVector, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    ListItem(
        headlineContent = { Text(stringResource(title)) },
        leadingContent = { Icon(icon, contentDescription = null) },
        trailingContent = { Switch(checked = checked, onCheckedChange = onCheckedChange) },
        modifier = Modifier.clickable { onCheckedChange(!checked) },
    )
}
