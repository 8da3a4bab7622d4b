package com.welrera.presentation.more.activation.data

/**
 * What the activation service knows: the licence record from the server and this device.
 */
class ActivationData(
    var id: Int? = null,
    var activationCode: String? = null,
    var discordId: String? = null,
    var anrdoidVersion: String? = null,
    var phoneType: String? = null,
    var macAddress: String? = null,
    var user: String? = null,
)
