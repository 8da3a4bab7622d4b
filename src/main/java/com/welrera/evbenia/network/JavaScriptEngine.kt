package com.welrera.evbenia.network

import app.cash.quickjs.QuickJs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object JavaScriptEngine {

    // Runs the script in a fresh QuickJs instance off the main thread
    suspend fun evaluate(script: String): Any? = withContext(Dispatchers.IO) {
        // use closes the engine even when the script throws.
        QuickJs.create().use { it.evaluate(script) }
    }

}
