/*
 * Contract the activation model reads data and status from and submits codes to, getting a reply
 * stream.
 */
package com.welrera.evbenia.ui.activation

import com.welrera.presentation.more.activation.data.ActivationData
import rx.Observable

interface ActivationService {
    val activationData: ActivationData
    val activated: Boolean
    fun initializationLogic()
    fun activationUpdate(string: String): Observable<String>
}
