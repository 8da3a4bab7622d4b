/*
 * Opens an app update for the user. It prefers the Play Store listing of the current package when
 * a HEAD request to that listing answers 200, and otherwise opens the given url. The probe runs on
 * an IO thread and the intent starts on the main thread, so update can be called from the main
 * thread.
 */
package com.welrera.evbenia.firebase

import android.content.Context
import android.content.Intent
import android.net.Uri

import java.net.HttpURLConnection
import java.net.URL

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object UpdaterController {
    fun update(context: Context, url: String){
        val marketUrl = "https://play.google.com/store/apps/details?id=" + context.packageName
        Single
            .fromCallable {
                // Probe the store page; its status code decides where the update is opened
                (URL(marketUrl).openConnection() as? HttpURLConnection)?.run {
                    // HEAD fetches only the status line and headers, not the page body.
                    requestMethod = "HEAD"
                    responseCode
                }
            }
            // A failed probe (offline, refused, timed out) gives null, so it also falls back to url.
            .onErrorReturn { it.printStackTrace(); null }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only an exact 200 counts, e.g. a 404 or a redirect such as 301 opens url
                // instead.
                if (it == 200) {
                    Intent(Intent.ACTION_VIEW)
                        .apply {
                            data = Uri.parse(marketUrl)
                            setPackage("com.android.vending")
                        }
                        .also {
                            context.startActivity(it)
                        }
                } else {
                    Intent(Intent.ACTION_VIEW)
                        .apply { data = Uri.parse(url) }
                        .also { context.startActivity(it) }
                }
            }, Throwable::printStackTrace)
    }
}
