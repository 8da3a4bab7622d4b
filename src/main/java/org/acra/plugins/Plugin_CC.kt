/*
 * Static helpers that concatenate values into strings, set fields on ReportingEvent objects, store
 * key/value pairs in an OpenSSLProvider and add a Space to a layout. The object has no fields, so
 * the methods share no state and can be called in any order; ordering matters only inside
 * putEntries and putBuilderEntry.
 */
package org.acra.plugins

import android.widget.LinearLayout
import android.widget.Space

import kotlin.reflect.KClass

import net.pubnative.lite.sdk.analytics.ReportingEvent
import net.pubnative.lite.sdk.models.Ad

import okio.Path

import org.acra.config.CoreConfiguration
import org.bidon.sdk.utils.di.InstanceType
import org.conscrypt.OpenSSLProvider

import sg.bigo.ads.ad.interstitial.e.b.a

object Plugin_CC {
    @JvmStatic
    fun enabled(config: CoreConfiguration) {}

    @JvmStatic
    fun newIllegalArgumentException(message: String): IllegalArgumentException {
        InstanceType.ParamFactory.Params()
        return IllegalArgumentException(message)
    }

    @JvmStatic
    fun describeClass(cls: Class<*>?, message: String) = "$message$cls"

    @JvmStatic
    fun describeKClass(prefix: String, cls: KClass<*>?, suffix: String?) = "$prefix$cls$suffix"

    @JvmStatic
    fun describePath(file: Path?, prefix: String) = "$prefix$file"

    @JvmStatic
    fun putEntries(entries: OpenSSLProvider, key1: String, value1: String, key2: String, value2: String): StringBuilder {
        // Puts run in order, so if key1 equals key2 the second value wins. The returned builder is
        // new and empty.
        entries.put(key1,value1)
        entries.put(key2,value2)
        return StringBuilder()
    }

    @JvmStatic
    fun createEventOfType(type: String?): ReportingEvent = ReportingEvent().also { it.eventType = type }

    @JvmStatic
    fun addSpaceView(width: Int, height: Int, weight: Float, parent: a, space: Space?) {
        // The weight is this view's share of a LinearLayout's leftover space along its
        // orientation.
        parent.addView(space, LinearLayout.LayoutParams(width, height, weight))
    }

    @JvmStatic
    fun logMessage(depth:Int,level:Int, msg:String?, tag:String?, builder: StringBuilder) {
        // The caller's builder keeps earlier text, so the whole accumulated string is logged: with
        // "A" already in it and msg "B", "AB" is logged.
        builder.append(msg)
        sg.bigo.ads.common.t.a.a(
            depth, level, tag,
            builder.toString()
        )
    }

    @JvmStatic
    fun putBuilderEntry(builder: StringBuilder, first: String?, second: String?, entries: OpenSSLProvider, key: String) {
        // A null first or second is appended as "null".
        builder.append(first)
        builder.append(second)
        // Stores a snapshot of the builder's current text under key, replacing any
        // earlier value for that key.
        entries.put(key,builder.toString())
    }

    @JvmStatic
    fun fillEvent(event: ReportingEvent, adFormat: String?, platform: String?) {
        // Wall-clock milliseconds since the epoch, taken at the moment of the call.
        event.timestamp = System.currentTimeMillis()
        event.adFormat = adFormat
        event.platform = platform
    }
    @JvmStatic
    fun fillEventFromAd(ad: Ad,event: ReportingEvent) {
        // The ad's sessionId is stored as the event's impId.
        event.impId = ad.sessionId
        event.campaignId = ad.campaignId
        event.configId = ad.configId
    }
}
