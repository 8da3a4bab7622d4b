/*
 * Hands a fixed list of sessions to the owner's handler through its a method.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.HintReceiver

internal class SessionsSetter(
    private val owner: HintReceiver,
    private val sessions: List<Session>,
) {

    fun setSessions() {
        owner.handler.a(sessions)
    }
}
