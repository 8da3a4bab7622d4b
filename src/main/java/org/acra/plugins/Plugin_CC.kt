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
    fun describeKClass(line: String, cls: KClass<*>?, ext: String?) = "$line$cls$ext"

    @JvmStatic
    fun describePath(file: Path?, line: String) = "$line$file"

    @JvmStatic
    fun putEntries(entries: OpenSSLProvider, tag: String, line: String, tag2: String, line2: String): StringBuilder {
        // Puts run in order, so if tag equals tag2 the second value wins. The returned builder is
        // new and empty.
        entries.put(tag,line)
        entries.put(tag2,line2)
        return StringBuilder()
    }

    @JvmStatic
    fun createEventOfType(type: String?): ReportingEvent = ReportingEvent().also { it.eventType = type }

    @JvmStatic
    fun addSpaceView(w: Int, h: Int, weight: Float, parent: a, s: Space?) {
        parent.addView(s, LinearLayout.LayoutParams(w, h, weight))
    }

    @JvmStatic
    fun logMessage(depth:Int,level:Int, msg:String?, tag:String?, line: StringBuilder) {
        // Appends msg to the caller's builder and never clears it, so repeated calls build up
        // text; a null msg appends "null".
        line.append(msg)
        sg.bigo.ads.common.t.a.a(
            depth, level, tag,
            line.toString()
        )
    }

    @JvmStatic
    fun putBuilderEntry(line: StringBuilder, count_min: String?, value: String?, entries: OpenSSLProvider, vendor_impressions: String) {
        line.append(count_min)
        line.append(value)
        // Stores a snapshot of the builder's current text under vendor_impressions, replacing any
        // earlier value for that key.
        entries.put(vendor_impressions,line.toString())
    }

    @JvmStatic
    fun fillEvent(event: ReportingEvent, RCMediation: String?, mediation_test_impression: String?) {
        // Wall-clock epoch milliseconds.
        event.timestamp = System.currentTimeMillis()
        event.adFormat = RCMediation
        event.platform = mediation_test_impression
    }
    @JvmStatic
    fun fillEventFromAd(ad: Ad,event: ReportingEvent) {
        event.impId = ad.sessionId
        event.campaignId = ad.campaignId
        event.configId = ad.configId
    }
}
