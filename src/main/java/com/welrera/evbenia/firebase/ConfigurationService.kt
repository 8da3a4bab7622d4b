/*
 * Declares update checking, ban listing, an ad interval and a configuration fetch.
 */
package com.welrera.evbenia.firebase

interface ConfigurationService {
    fun checkForUpdate(): UpdateResult
    fun getBans(): ArrayList<String>

    fun getIntersetial_ad_time(): Int

    fun fetchConfiguration()
}
