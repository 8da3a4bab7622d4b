/*
 * Small Context helpers: short toasts from text or a string resource, the connectivity service and
 * an online check, a walk through context wrappers to the hosting Activity, and a notification
 * builder.
 */
package com.welrera.evbenia.util.system

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat

fun Context.toast(@StringRes resource: Int) = toast(getString(resource))

fun Context.toast(text: String?) {
    // A null text is shown as an empty toast instead of failing.
    Toast.makeText(this, text.orEmpty(), Toast.LENGTH_SHORT).show()
}

fun Context.getConnectivityManager(): ConnectivityManager =
    getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

fun Context.isOnline(): Boolean {
    val connectivityManager = getConnectivityManager()
    // No active network, or no capabilities for it, counts as offline.
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    // Checks only that the network claims internet capability, not that the connection is
    // validated.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * tailrec turns the walk through the wrappers into a loop; a chain that never reaches an Activity
 * returns null.
 */
tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

fun Context.notificationBuilder(
    channelId: String,
    block: (NotificationCompat.Builder.() -> Unit)? = null,
): NotificationCompat.Builder {
    val builder = NotificationCompat.Builder(this, channelId)
    // The optional block configures the builder in place before it is returned.
    block?.invoke(builder)
    return builder
}
