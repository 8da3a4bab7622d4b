/*
 * Builds a tabbed layout in which one PagerState drives both the tab row and the horizontal pager,
 * so tapping a tab and swiping pages stay in step. The Scaffold's top padding is applied to the
 * whole column. Its bottom padding, together with one shared SnackbarHostState, is handed to each
 * tab's content to apply itself.
 */
package com.welrera.presentation.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.launch

/**
 * A tab row over the tabs' contents, starting on startIndex (the first tab when null); a later
 * startIndex moves to that tab, null leaves the current one. No tab
 * here searches, so searchQuery and onChangeSearchQuery are passed as null.
 */
@Composable
fun TabbedScreen(
    tabs: List<TabContent>,
    startIndex: Int?,
    searchQuery: String?,
    onChangeSearchQuery: ((String?) -> Unit)?,
) {
    // This scope is tied to the composition, letting tab clicks start the suspending page
    // animation from a plain callback.
    val scope = rememberCoroutineScope()
    // initialPage counts only when the state is first created, e.g. 2 opens on the third tab. The
    // page-count lambda reads tabs.size each time, so it follows the current list.
    val state = rememberPagerState(initialPage = startIndex ?: 0) { tabs.size }
    // One host is remembered for the screen and passed to every tab, so snackbars from any page
    // show in the same place.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on startIndex, so the jump reruns only when that value changes, and scrollToPage moves
    // without the animation used for tab clicks.
    LaunchedEffect(startIndex) { startIndex?.let { state.scrollToPage(it) } }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { contentPadding ->
        Column(Modifier.padding(top = contentPadding.calculateTopPadding())) {
            // The highlighted tab follows the pager's current page, so a swipe moves the indicator
            // too.
            PrimaryTabRow(selectedTabIndex = state.currentPage) {
                tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = state.currentPage == index,
                        onClick = { scope.launch { state.animateScrollToPage(index) } },
                        text = { Text(stringResource(tab.titleRes)) },
                    )
                }
            }
            // Top alignment pins shorter pages to the top instead of the pager's default vertical
            // centering.
            HorizontalPager(state = state, verticalAlignment = Alignment.Top) { page ->
                tabs[page].content(PaddingValues(bottom = contentPadding.calculateBottomPadding()), snackbarHostState)
            }
        }
    }
}

/**
 * Describes one tab: a string resource for its label and the composable for its page, which is
 * given the bottom padding and the shared snackbar host.
 */
data class TabContent(
    @StringRes val titleRes: Int,
    val content: @Composable (contentPadding: PaddingValues, snackbarHostState: SnackbarHostState) -> Unit,
)
