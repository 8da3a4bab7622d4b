/*
 * Exception carrying an HTTP status code, which also appears in its message.
 */
package com.welrera.evbenia.network

class HttpException(val code: Int): IllegalStateException("HTTP error $code")
