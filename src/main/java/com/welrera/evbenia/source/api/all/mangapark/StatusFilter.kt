/*
 * Open base class; its constructor takes a label but does not store it.
 */
package com.welrera.evbenia.source.api.all.mangapark

open class StatusFilter(label: String)
