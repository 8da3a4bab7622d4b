/*
 * Preview entry point that renders inside the TachiyomiTheme wrapper.
 */
package com.welrera.presentation.more

import androidx.compose.runtime.Composable
import com.welrera.presentation.theme.TachiyomiTheme

@Composable
private fun NewUpdateScreenPreview() {
    TachiyomiTheme {
    }
}
