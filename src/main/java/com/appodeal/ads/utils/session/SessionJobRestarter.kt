package com.appodeal.ads.utils.session

import kotlinx.coroutines.launch

internal class SessionJobRestarter(private val interactor: SessionTracker) {

    fun restart() {
        // Cancelling first means only one update timer runs; on the first call there is no job
        // yet.
        interactor.updateJob?.cancel()
        interactor.updateJob = interactor.scope.launch {
            SessionUpdateTimer(interactor).run()
        }
    }
}
