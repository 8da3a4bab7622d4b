/*
 * Defines reusable lazy-list item content that renders a banner ad view.
 */
package com.welrera.presentation.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.welrera.evbenia.ui.ads.BannerAdView

val BannerAdItem: @Composable
LazyItemScope.() -> Unit = {
BannerAdView()
}
