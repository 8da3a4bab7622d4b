/*
 * Shows a full-width, 50dp-high Appodeal banner inside Compose, but only when an activity can be
 * found from the context, isOnline() reports true for it and no activation code is stored; in
 * every other case nothing is emitted.
 */
package com.welrera.evbenia.ui.ads

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.welrera.evbenia.ui.activation.ActivationService
import com.welrera.evbenia.util.system.findActivity
import com.welrera.evbenia.util.system.isOnline
import com.appodeal.ads.Appodeal
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@Composable
fun BannerAdView() {
    val activationService = Injekt.get<ActivationService>()
    val context = LocalContext.current
    val activity = context.findActivity()

    // Ads are only shown online and without an activation code
    val shouldShowAd = activity != null && activity.isOnline() && (activationService.activationData.activationCode.isNullOrEmpty())

    if (shouldShowAd) {
        // This runs on every composition, but AndroidView only uses the view when its factory
        // runs, at first creation.
        val bannerView = Appodeal.getBannerView(activity)

        val modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)

        // Appodeal.show sits in the factory, so it runs once per view creation rather than on each
        // recomposition; activity!! holds because shouldShowAd required it non-null.
        AndroidView(
            modifier = modifier,
            factory = {
                Appodeal.show(activity!!, Appodeal.BANNER_VIEW)

                bannerView
            },
        )
    }
}
