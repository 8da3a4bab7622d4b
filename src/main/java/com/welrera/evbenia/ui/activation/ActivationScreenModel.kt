/*
 * Holds the activation screen state, starting at Loading. On creation it reads the service's data
 * and flag on an IO coroutine and publishes Success with an empty message. loadActivationCode
 * first returns to Loading, then waits for the service's reply and publishes Success again with
 * that reply as the message.
 */
package com.welrera.evbenia.ui.activation

import evbenia.core.util.lang.awaitSingle
import evbenia.core.util.lang.launchIO
import android.content.Context
import cafe.adriel.voyager.core.model.StateScreenModel
import cafe.adriel.voyager.core.model.screenModelScope
import com.welrera.presentation.more.activation.ActivationScreenState
import kotlinx.coroutines.flow.update
import uy.kohesive.injekt.Injekt
import uy.kohesive.injekt.api.get

class ActivationScreenModel(
    val context: Context,
    val activationService: ActivationService = Injekt.get(),
) : StateScreenModel<ActivationScreenState>(ActivationScreenState.Loading) {

    init {
        screenModelScope.launchIO {
            mutableState.update { ActivationScreenState.Success(activationService.activationData, activationService.activated, "") }
        }
    }

    fun loadActivationCode(activationCode: String) {
        screenModelScope.launchIO {
            mutableState.update { ActivationScreenState.Loading }
            // awaitSingle suspends until the Observable delivers its value, which becomes the
            // message.
            val message = activationService.activationUpdate(activationCode).awaitSingle()
            // Data and status are read again after the update, so the new state shows the result
            // of that update.
            mutableState.update { ActivationScreenState.Success(activationService.activationData, activationService.activated, message) }
        }
    }
}
