/*
 * Models the activation screen as either loading, or loaded with activation data, an activated
 * flag and an error message.
 */
package com.welrera.presentation.more.activation

import com.welrera.presentation.more.activation.data.ActivationData

sealed interface ActivationScreenState {
    data object Loading : ActivationScreenState

    data class Success(
        val data: ActivationData,
        val activated: Boolean,
        val error: String,
    ) : ActivationScreenState
}
