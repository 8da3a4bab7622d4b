package com.welrera.evbenia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.espresso.Espresso
import cafe.adriel.voyager.core.model.ScreenModelStore
import com.welrera.evbenia.ui.browse.BrowseTab
import com.welrera.evbenia.ui.main.MainActivity
import com.welrera.evbenia.ui.more.MoreTab
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.InjektScope
import uy.kohesive.injekt.registry.default.DefaultRegistrar
import java.io.File

/**
 * Robolectric keeps statics between tests: after each test Injekt gets a fresh registry, into
 * which the next test's App.onCreate binds its services, and the home tabs' screen models (kept
 * by Voyager for the tab objects) are dropped.
 */
class FreshAppState : ExternalResource() {
    override fun after() {
        Injekt = InjektScope(DefaultRegistrar())
        ScreenModelStore.onDispose(MoreTab)
        ScreenModelStore.onDispose(BrowseTab())
    }
}

/**
 * Starts MainActivity as the launcher does and closes the notification permission dialog that
 * shows at start on API 33 and newer.
 */
fun ComposeTestRule.startApp(): ActivityController<MainActivity> {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    waitForIdle()
    Espresso.pressBack()
    waitForIdle()
    return controller
}

/** Gives the active network internet access, or takes it away. */
fun setOnline(online: Boolean) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/** Draws the view into target/screenshots/NAME.png. */
fun screenshot(view: View, name: String) {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File("target/screenshots").mkdirs()
    File("target/screenshots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
