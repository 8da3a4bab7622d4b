/*
 * Outcome of an update check: either nothing new, or a Release.
 */
package com.welrera.evbenia.firebase

sealed class UpdateResult {
    class NoNewUpdate() : UpdateResult()
    class NewUpdate(val release: Release) : UpdateResult()
}
