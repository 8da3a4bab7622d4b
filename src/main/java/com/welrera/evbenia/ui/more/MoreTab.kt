/*
 * Builds the More tab: its options give an animated icon that plays toward its end state while
 * this tab is current, and its content wires the MoreScreen layout to a MoreScreenModel. Menu
 * callbacks push download queue, category, stats, settings and activation screens onto the
 * navigator. The downloaded-only and incognito toggles write straight into the screen model, and
 * the download queue state is collected as Compose state and passed down through a lambda. A local
 * flag opens a reward dialog whose confirm action shows an Appodeal rewarded video when one is
 * initialized and loaded.
 */
package com.welrera.evbenia.ui.more

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.core.model.rememberScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.tab.LocalTabNavigator
import cafe.adriel.voyager.navigator.tab.TabOptions
import com.welrera.evbenia.R
import com.welrera.evbenia.ui.activation.ActivationScreen
import com.welrera.evbenia.ui.activation.ActivationService
import com.welrera.evbenia.ui.category.CategoryScreen
import com.welrera.evbenia.ui.download.DownloadQueueScreen
import com.welrera.evbenia.ui.setting.SettingsScreen
import com.welrera.evbenia.ui.stats.StatsScreen
import com.welrera.evbenia.util.system.findActivity
import com.welrera.evbenia.util.system.isOnline
import com.welrera.evbenia.util.system.toast
import com.welrera.presentation.more.MoreScreen
import com.welrera.presentation.util.Tab
import com.appodeal.ads.Appodeal
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

@OptIn(ExperimentalAnimationGraphicsApi::class)
object MoreTab : Tab {

    override val options: TabOptions
        @Composable
        get() {
            // Compares the active tab's key with this object's key; the result is the painter's
            // end-state flag, so switching tabs runs the icon animation forwards or backwards.
            val isSelected = LocalTabNavigator.current.current.key == key
            val icon = AnimatedImageVector.animatedVectorResource(R.drawable.anim_more_enter)

            return TabOptions(
                index = 4u,
                title = stringResource(R.string.label_more),
                icon = rememberAnimatedVectorPainter(icon, isSelected),
            )
        }

    @Composable
    override fun Content() {
        val context = LocalContext.current
        val navigator = LocalNavigator.currentOrThrow
        // rememberScreenModel keeps one MoreScreenModel across recompositions, so the toggles and
        // reward cooldown are read from the same instance each time.
        val screenModel = rememberScreenModel { MoreScreenModel() }
        val activationService = Injekt.get<ActivationService>()

        // Collecting as state makes a new queue value recompose the tab; MoreScreen reads the
        // latest collected value each time it calls the provider lambda.
        val downloadQueueState by screenModel.downloadQueueState.collectAsState()

        // Only onRewardClick sets this flag and only the dialog's dismiss path clears it; being
        // remembered, it resets when this content leaves composition.
        var showRewardDialog by remember { mutableStateOf(false) }

        // SettingsScreen takes two booleans: settings passes (true, false), control statistics
        // (false, false) and backup (false, true).
        MoreScreen(getDownloadQueueStateProvider = { downloadQueueState },
            downloadedOnly = screenModel.downloadedOnly,
            onDownloadedOnlyChange = { screenModel.downloadedOnly = it },
            incognitoMode = screenModel.incognitoMode,
            cooldown = screenModel.rewardAdManager.cooldown.value,
            onIncognitoModeChange = { screenModel.incognitoMode = it },
            onDownloadQueueClicked = { navigator.push(DownloadQueueScreen) },
            onCategoriesClick = { navigator.push(CategoryScreen()) },
            onStatsClick = { navigator.push(StatsScreen()) },
            onSettingsClicked = { navigator.push(SettingsScreen(true, false)) },
            onControlStatisticsClick = {
                navigator.push(SettingsScreen(false, false))
            },
            onBackupClick = {
                navigator.push(SettingsScreen(false, true))
            },
            onActivationClick = {
                if (context.isOnline()) {
                    // This check reads the screen model's activationService, not the Injekt
                    // instance fetched above. Example: a code present with an empty linked id
                    // shows the already-activated toast; an empty code, or both values present,
                    // opens ActivationScreen.
                    val modelActivationService = screenModel.activationService
                    // An existing activation code without a linked Discord id blocks the activation screen
                    when (!modelActivationService.activationData.activationCode.isNullOrEmpty() && modelActivationService.activationData.discordId.isNullOrEmpty()) {
                        true -> context.toast(R.string.activate_already)
                        else -> navigator.push(ActivationScreen())
                    }
                } else {
                    // Offline taps never reach the activation check, so no screen is pushed.
                    context.toast(R.string.no_internet_connection)
                }
            },
            onRewardClick = {
                showRewardDialog = true
            })

        // The reward dialog is only offered to online users without an activation code
        if (activationService.activationData.activationCode.isNullOrEmpty() && context.isOnline() && showRewardDialog) {
            // The flag is not cleared when the guard fails, so going offline or gaining a code
            // hides the dialog, and it shows again once the guard passes.
            RewardDialog(
                onDismissRequest = {
                    showRewardDialog = false
                },
                onConfirm = {
                    if (Appodeal.isInitialized(Appodeal.REWARDED_VIDEO) && Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                        // Both Appodeal checks must pass before show is called; otherwise only a
                        // toast appears. findActivity must return the hosting activity here.
                        val activity = context.findActivity()!!
                        Appodeal.show(activity, Appodeal.REWARDED_VIDEO)
                    } else {
                        context.toast(R.string.video_ad_unavailable)
                    }
                }
            )
        }
    }

    @Composable
    fun RewardDialog(
        onDismissRequest: () -> Unit, onConfirm: () -> Unit
    ) {
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                Row {
                    // Cancel and a dismiss outside the dialog both route to onDismissRequest,
                    // clearing the caller's flag.
                    TextButton(onClick = onDismissRequest) {
                        Text("Cancel")
                    }
                    // The flag is cleared before onConfirm runs, so the dialog closes even when
                    // the ad turns out to be unavailable.
                    TextButton(onClick = {
                        onDismissRequest()
                        onConfirm()
                    }) {
                        Text("Watch ad")
                    }
                }
            },
            title = {
                Text(text = "Reward Ad")
            },
            text = {
                Text(text = "You can watch an ad to unlock months of free premium features. After that, you can resume the ad countdown if you renew your activation code.")
            })
    }

    /**
     * Reselecting the already active tab pushes the same settings screen as the control statistics
     * entry.
     */
    override suspend fun onReselect(navigator: Navigator) {
        navigator.push(SettingsScreen(false, false))
    }
}
