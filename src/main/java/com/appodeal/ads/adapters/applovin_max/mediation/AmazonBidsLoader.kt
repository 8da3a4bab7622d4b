/*
 * Fetches Amazon bids for a list of slots and writes each returned key-value pair onto a MAX
 * banner, interstitial or rewarded ad as a local extra parameter. The three public apply methods
 * differ only in the target ad and the format they pass. loadBids uses that format to choose the
 * Amazon ad size and how the bid is requested. Slots are handled one after another, and a slot
 * that yields no bid is dropped rather than failing the whole call.
 */
package com.appodeal.ads.adapters.applovin_max.mediation

import com.amazon.device.ads.DTBAdSize
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.appodeal.ads.adapters.applovin_max.mediation.amazon.AmazonBidCache
import com.appodeal.ads.adapters.applovin_max.mediation.amazon.AmazonBidRequest
import com.appodeal.ads.adapters.applovin_max.mediation.amazon.AmazonSlotCache
import com.appodeal.ads.ext.logInternal
import kotlinx.coroutines.withTimeoutOrNull

internal object AmazonBidsLoader {

    /**
     * Computed once on first access; as written it always yields true.
     */
    private val amazonAvailable = lazy { true }

    suspend fun applyBidsToBanner(adView: MaxAdView, amazonSlots: ArrayList<AmazonSlotInfo>, format: MaxAdFormat) {
        loadBids(amazonSlots, format).forEach {
            adView.setLocalExtraParameter(it.first, it.second)
        }
    }

    suspend fun applyBidsToInterstitial(interstitialAd: MaxInterstitialAd, amazonSlots: ArrayList<AmazonSlotInfo>) {
        loadBids(amazonSlots, MaxAdFormat.INTERSTITIAL).forEach {
            interstitialAd.setLocalExtraParameter(it.first, it.second)
        }
    }

    suspend fun applyBidsToRewarded(rewardedAd: MaxRewardedAd, amazonSlots: ArrayList<AmazonSlotInfo>) {
        loadBids(amazonSlots, MaxAdFormat.REWARDED).forEach {
            rewardedAd.setLocalExtraParameter(it.first, it.second)
        }
    }

    /**
     * Loads Amazon bids for the given slots and returns them as key-value pairs for local extra parameters.
     */
    private suspend fun loadBids(amazonSlots: ArrayList<AmazonSlotInfo>, format: MaxAdFormat): List<Pair<String, Any?>> {
        // Slots are awaited sequentially, so waits add up: two banner slots with 1000 ms timeouts
        // can take up to 2000 ms. A null from any branch drops that slot from the result.
        return amazonSlots.mapNotNull { slot ->
            if (!amazonAvailable.value) {
                // The check runs inside the loop, so this message is logged once for each slot.
                logInternal("AmazonAdLoader", "Amazon SDK is not available")
                return@mapNotNull null
            }
            val slotUuid = slot.slotUuid
            val timeout = slot.timeoutMs
            // A slot without a UUID cannot be requested and is skipped.
            if (slotUuid.isEmpty()) {
                logInternal("AmazonAdLoader", "Slot UUID is empty")
                return@mapNotNull null
            }
            if (format == MaxAdFormat.INTERSTITIAL) {
                // "static", a null type and any unknown type all get the static interstitial size;
                // only "video" requests a 320x480 video size.
                val dtbAdSize = when (slot.interstitialType) {
                    "static" -> DTBAdSize.DTBInterstitialAdSize(slotUuid)
                    "video" -> DTBAdSize.DTBVideo(320, 480, slotUuid)
                    else -> DTBAdSize.DTBInterstitialAdSize(slotUuid)
                }
                // Interstitial and rewarded bids go through separate caches that receive the
                // timeout themselves, instead of being wrapped in withTimeoutOrNull.
                AmazonBidCache.INSTANCE.cache.loadBid(dtbAdSize, timeout)
            } else if (format == MaxAdFormat.REWARDED) {
                val dtbAdSize = DTBAdSize.DTBVideo(320, 480, slotUuid)
                AmazonSlotCache.INSTANCE.cache.loadBid(dtbAdSize, timeout)
            } else if (format == MaxAdFormat.BANNER) {
                // Banner-type formats request directly; withTimeoutOrNull turns a request slower
                // than timeoutMs into null, which drops the slot.
                withTimeoutOrNull(timeout) {
                    AmazonBidRequest(DTBAdSize(320, 50, slotUuid)).invoke()
                }
            } else if (format == MaxAdFormat.LEADER) {
                withTimeoutOrNull(timeout) {
                    AmazonBidRequest(DTBAdSize(728, 90, slotUuid)).invoke()
                }
            } else if (format == MaxAdFormat.MREC) {
                withTimeoutOrNull(timeout) {
                    AmazonBidRequest(DTBAdSize(300, 250, slotUuid)).invoke()
                }
            } else {
                // Any other format yields no bid for this slot.
                null
            }
        }
    }
}
