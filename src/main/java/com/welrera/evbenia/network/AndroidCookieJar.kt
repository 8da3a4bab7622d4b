/*
 * Bridges OkHttp's cookie handling to the WebView CookieManager, so that HTTP calls and web views
 * share one cookie store. Loading re-parses the manager's single cookie string for the URL, saving
 * writes each response cookie back in header form, and remove expires cookies by writing empty
 * values with a given Max-Age.
 */
package com.welrera.evbenia.network

import android.webkit.CookieManager

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class AndroidCookieJar: CookieJar {
    val manager = CookieManager.getInstance()
    
    fun get(url: HttpUrl): List<Cookie> {
        val urlString = url.toString()
        val cookiesString = manager.getCookie(urlString)
        return if (cookiesString != null && cookiesString.isNotEmpty()) {
            //To get the cookies from a string we have to split by ;
            val cookieHeaders = cookiesString.split(";")
            // Each piece is parsed as a Set-Cookie value against url, and pieces that fail to
            // parse are dropped. The manager's string holds only name=value pairs, so no
            // attributes survive.
            val cookies = cookieHeaders.mapNotNull {
                Cookie.parse(url, it)
            }
            cookies
        } else {
            emptyList()
        }
    }
    
    override fun loadForRequest(url: HttpUrl): List<Cookie> = get(url)
    
    fun remove(url: HttpUrl, cookieNames: List<String>?, maxAge: Int): Int {
        val urlString = url.toString()
        val cookiesString = manager.getCookie(urlString)?.takeIf { it.isNotEmpty() } ?: return 0
        
        //The usual ; split
        var cookieHeaders = cookiesString.split(";")
        
        // Keeps only the names, e.g. "a=1; b=2" becomes ["a", "b"].
        cookieHeaders = cookieHeaders.map { it.substringBefore("=").trim() }
        
        //If cookieNames is specified, remove only these cookies
        if (cookieNames != null) {
            cookieHeaders = cookieHeaders.filter { cookieNames.contains(it) }
        }
        
        //Clean the cookies
        cookieHeaders.forEach {
            // A Max-Age of zero or below expires the cookie at once. A positive value leaves the
            // cookie with an empty value for that many seconds.
            manager.setCookie(urlString, "$it=;Max-Age=$maxAge")
        }
        
        // Counts the cookies targeted, not the ones the manager confirmed removing.
        return cookieHeaders.size
    }
    
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val urlString = url.toString()
        cookies.forEach { cookie ->
            manager.setCookie(urlString, cookie.toString())
        }
    }
}
