/*
 * Wraps the Material 3 Scaffold so the top bar builder receives a scroll behavior, and attaches
 * that behavior's nested-scroll connection to the whole scaffold. Scrolling inside the content
 * therefore reaches the bar. The bottom bar and content pass through unchanged.
 */
package evbenia.presentation.core.components.material

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll

/**
 * Material 3 Scaffold whose top bar gets the scroll behavior the content scrolls.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable (TopAppBarScrollBehavior) -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // The pinned behavior keeps the bar in place and changes only its color once content scrolls
    // beneath it. A new behavior is remembered for each call site.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    androidx.compose.material3.Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = { topBar(scrollBehavior) },
        bottomBar = bottomBar,
        content = content,
    )
}
