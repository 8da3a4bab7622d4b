/*
 * Sets up the app's activity: it installs the splash screen, registers itself as the Firebase
 * in-app message display, and sets Compose content rooted at HomeScreen together with the update
 * check, intent handling and the notification permission dialog. Shortcut intents are mapped to
 * home tabs by handleIntentAction, and in-app messages appear as native dialogs.
 */
package com.welrera.evbenia.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.welrera.evbenia.firebase.ConfigurationService
import com.welrera.evbenia.ui.home.HomeScreen
import com.welrera.presentation.theme.TachiyomiTheme
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks
import com.google.firebase.inappmessaging.model.InAppMessage
import uy.kohesive.injekt.injectLazy

class MainActivity : ComponentActivity(), FirebaseInAppMessagingDisplay {

    /**
     * Resolved from Injekt on first access, not when the activity is constructed.
     */
    val configurationService: ConfigurationService by injectLazy()

    /**
     * The splash screen stays until this is set (the Browse tab sets it once composed).
     */
    var ready = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen must run before super.onCreate, which is why the splash object is
        // captured first.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // The condition is checked before frames are drawn, so the splash stays while ready is
        // false.
        splashScreen.setKeepOnScreenCondition { !ready }
        splashScreen.setOnExitAnimationListener { SplashExitAnimation(it.view).onSplashScreenExit(it) }
        // From here on, Firebase hands in-app messages to displayMessage instead of showing its
        // own UI.
        FirebaseInAppMessaging.getInstance().setMessageDisplayComponent(this)

        setContent {
            TachiyomiTheme {
                // HomeScreen is the root of the stack; the composables below run beside the
                // current screen inside the navigator's scope.
                Navigator(HomeScreen) { navigator ->
                    CurrentScreen()
                    CheckForUpdates()
                    HandleOnNewIntent(this, navigator)
                    RequestNotificationPermissionDialog()
                }
            }
        }
    }

    /**
     * Opens the home tab that the intent's action names, on top of the home screen.
     */
    suspend fun handleIntentAction(intent: Intent, navigator: Navigator) {
        // A null or unknown action returns early and leaves the navigation stack untouched.
        val tab = when (intent.action) {
            SHORTCUT_BROWSE -> HomeScreen.Tab.Browse()
            SHORTCUT_EXTENSIONS -> HomeScreen.Tab.Browse(toExtensions = true)
            SHORTCUT_MORE -> HomeScreen.Tab.More
            else -> return
        }
        // Pops back to the root first, so the chosen tab is not hidden under screens pushed on top
        // of it.
        navigator.popUntilRoot()
        openHomeTab(tab)
    }

    /**
     * Shows an in-app message as a dialog: its action button opens the action's url, the other
     * dismisses it; both report back through the callbacks.
     */
    override fun displayMessage(inAppMessage: InAppMessage, callbacks: FirebaseInAppMessagingDisplayCallbacks) {
        // A message without an action gets a null button text and an empty url.
        val action = inAppMessage.action
        AlertDialog.Builder(this)
            .setTitle(inAppMessage.title)
            .setMessage(inAppMessage.body)
            .setPositiveButton(action?.buttonText, InAppActionClickListener(action, action?.actionUrl.orEmpty(), this, callbacks))
            .setNegativeButton(android.R.string.cancel, DialogClickListener(callbacks))
            .show()
    }

    /**
     * handleIntentAction only recognizes these exact strings as intent actions.
     */
    companion object {
        const val SHORTCUT_BROWSE = "com.welrera.evbenia.SHOW_BROWSE"
        const val SHORTCUT_EXTENSIONS = "com.welrera.evbenia.SHOW_EXTENSIONS"
        const val SHORTCUT_MORE = "com.welrera.evbenia.SHOW_MORE"
    }
}
