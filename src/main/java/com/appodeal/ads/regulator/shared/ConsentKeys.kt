/*
 * Supplies name-to-prefix pairs that SharedConsentStore uses to group preference keys into named
 * JSON sections, built lazily once through a shared factory object.
 */
package com.appodeal.ads.regulator.shared

object ConsentKeys {
    val keyPairs by lazy(KeyPairsFactory.instance)

    class KeyPairsFactory : () -> Array<Pair<String, String>> {

        override fun invoke(): Array<Pair<String, String>> {
            // Each prefix selects every preference key that starts with it. The last entry is a
            // full key name, so it matches that key and any longer key that begins with it.
            return arrayOf(
                "IAB_TCF_V1.1" to "IABConsent_",
                "IAB_TCF_V2.2" to "IABTCF_",
                "IAB_US_PRIVACY" to "IABUSPrivacy_String",
            )
        }

        companion object {
            val instance = KeyPairsFactory()
        }
    }
}
