package com.welrera.evbenia.network

import okhttp3.Call
import okhttp3.Response
import rx.Observable

/**
 * Runs the call when subscribed; a response that is not 2xx fails with [HttpException].
 */
fun Call.asObservableSuccess(): Observable<Response> =
    Observable.fromCallable { execute() }.map { response ->
        if (!response.isSuccessful) {
            response.close()
            throw HttpException(response.code)
        }
        response
    }
