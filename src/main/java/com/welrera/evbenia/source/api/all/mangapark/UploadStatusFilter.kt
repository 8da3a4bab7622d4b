/*
 * Declares a filter that passes the title "Upload Status" to StatusFilter and adds nothing else.
 */
package com.welrera.evbenia.source.api.all.mangapark

class UploadStatusFilter : StatusFilter("Upload Status")
