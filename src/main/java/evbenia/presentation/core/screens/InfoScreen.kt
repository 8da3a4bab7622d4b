/*
 * Builds an information page on the shared Scaffold, with the accept and reject buttons in the
 * bottom bar, outside the scrolling column, so they stay visible however long the content is. The
 * Scaffold's padding is applied after verticalScroll, so it pads the scrolled content. The last
 * lines can then scroll clear of the button bar.
 */
package evbenia.presentation.core.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import evbenia.presentation.core.components.material.Scaffold
import evbenia.presentation.core.components.material.padding

/**
 * A full screen with an icon, heading and subtitle above scrolling content, and accept and reject
 * buttons at the bottom.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoScreen(
    icon: ImageVector,
    headingText: String,
    subtitleText: String,
    acceptText: String,
    onAcceptClick: () -> Unit,
    rejectText: String,
    onRejectClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // No topBar is passed, so the page has no app bar and the content starts below the Scaffold's
    // top inset.
    Scaffold(
        bottomBar = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding.large, vertical = padding.small),
                verticalArrangement = Arrangement.spacedBy(padding.small),
            ) {
                // Accept is the filled, primary button above the outlined reject button. Both span
                // the full width with a small gap between them.
                Button(modifier = Modifier.fillMaxWidth(), onClick = onAcceptClick) {
                    Text(text = acceptText)
                }
                OutlinedButton(modifier = Modifier.fillMaxWidth(), onClick = onRejectClick) {
                    Text(text = rejectText)
                }
            }
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(paddingValues)
                .padding(horizontal = padding.large, vertical = padding.extraLarge),
        ) {
            // The icon is decorative, so it has no content description, and it is fixed at 48 dp
            // with the theme's primary tint.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Text(
                text = headingText,
                modifier = Modifier.padding(top = padding.large),
                style = MaterialTheme.typography.headlineLarge,
            )
            Text(
                text = subtitleText,
                modifier = Modifier.padding(vertical = padding.small),
                style = MaterialTheme.typography.titleSmall,
            )
            // The caller's content runs in this ColumnScope below the subtitle and scrolls
            // together with the header.
            content()
        }
    }
}
