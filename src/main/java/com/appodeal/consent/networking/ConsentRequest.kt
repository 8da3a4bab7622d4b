/*
 * Plain data holders for one consent request: app, device and sdk parts, the consent JSON, an
 * optional flag and a version that defaults to "3.5.0". DeviceInfo groups the advertising id,
 * screen size, locale and OS details.
 */
package com.appodeal.consent.networking

import androidx.work.WorkQuery
import coil.request.RequestService
import org.json.JSONObject

internal class ConsentRequest(
    val app: WorkQuery.Builder,
    val device: DeviceInfo,
    val sdk: RequestService,
    val consent: JSONObject,
    val flag: Boolean?,
    val ver: String = "3.5.0",
) {

    class DeviceInfo(
        val idfa: String,
        val limitAdTracking: Boolean,
        val type: String,
        val locale: String,
        val width: Int,
        val height: Int,
        val scale: Float,
        val model: String,
        val make: String,
        val os: String,
        val osVersion: String,
        val colorTheme: String,
    )
}
