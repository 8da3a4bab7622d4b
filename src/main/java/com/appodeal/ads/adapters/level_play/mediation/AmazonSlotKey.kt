/*
 * Holds an Amazon slot's UUID, timeout and optional interstitial type, with a readable toString.
 */
package com.appodeal.ads.adapters.level_play.mediation

data class AmazonSlotKey(
    val slotUuid: String,
    val timeoutMs: Long,
    val interstitialType: String?
) {
    override fun toString(): String =
        "Amazon(slotUuid=$slotUuid, timeoutMs=$timeoutMs, interstitialType=$interstitialType)"
}
