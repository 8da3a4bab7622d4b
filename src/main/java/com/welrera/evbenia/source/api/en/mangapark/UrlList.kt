package com.welrera.evbenia.source.api.en.mangapark

import kotlinx.serialization.Serializable

@Serializable
class UrlList
