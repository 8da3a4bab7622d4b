package com.welrera.presentation.more

import evbenia.presentation.core.components.material.padding
import evbenia.presentation.core.screens.InfoScreen
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import com.halilibo.richtext.markdown.Markdown
import com.halilibo.richtext.ui.RichTextStyle
import com.halilibo.richtext.ui.material3.RichText as Material3RichText
import com.halilibo.richtext.ui.string.RichTextStringStyle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NewReleases
import com.welrera.evbenia.R

/**
 * Shows an available update: the version name as subtitle and the changelog as body, with accept
 * and reject actions passed straight to the buttons and a link below the changelog that opens the
 * release in a browser.
 */
@Composable
fun NewUpdateScreen(
    versionName: String,
    changelogInfo: String,
    onOpenInBrowser: () -> Unit,
    onRejectUpdate: () -> Unit,
    onAcceptUpdate: () -> Unit,
) {
    // Buttons and heading come from the InfoScreen layout, and the content slot below holds the
    // changelog and the browser link.
    InfoScreen(
        icon = Icons.Outlined.NewReleases,
        headingText = stringResource(R.string.update_check_notification_update_available),
        subtitleText = versionName,
        acceptText = stringResource(R.string.update_check_confirm),
        onAcceptClick = onAcceptUpdate,
        rejectText = stringResource(R.string.action_not_now),
        onRejectClick = onRejectUpdate,
        content = {

            Material3RichText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = padding.large),
                style = RichTextStyle.Default.copy(
                    stringStyle = RichTextStringStyle.Default.copy(
                        linkStyle = SpanStyle(
                            MaterialTheme.colorScheme.primary
                        )
                    )
                )
            ) {
                // The changelog text is parsed as Markdown, so links in it take the primary color
                // set in the style above.
                Markdown(
                    content = changelogInfo,
                )
            }
            TextButton(onClick = onOpenInBrowser) {
                Text(stringResource(R.string.update_check_open_in_browser))
            }
        },
    )
}
