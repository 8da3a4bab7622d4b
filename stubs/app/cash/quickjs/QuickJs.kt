// Stand-in for app.cash.quickjs (its native library is built for Android's libc and won't load on the JVM): runs the scripts in Mozilla Rhino.
package app.cash.quickjs

import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.Wrapper
import java.io.Closeable

class QuickJs private constructor(private val scope: Scriptable) : Closeable {

    /** Returns the script's value as QuickJs does: Integer, Double, String, Boolean or null. */
    fun evaluate(script: String): Any? = withContext { cx ->
        when (val value = cx.evaluateString(scope, script, "?", 1, null)) {
            is Undefined -> null
            is Number -> value.toDouble().let { if (it == it.toInt().toDouble()) it.toInt() else it }
            is CharSequence -> value.toString()
            is Wrapper -> value.unwrap()
            else -> value
        }
    }

    // Rhino keeps nothing outside the scope, which the garbage collector frees.
    override fun close() {}

    companion object {
        @JvmStatic
        fun create(): QuickJs = withContext { QuickJs(it.initStandardObjects()) }

        // Interpreted mode: Android cannot load the classes Rhino's compiler would generate.
        private fun <T> withContext(block: (Context) -> T): T {
            val cx = Context.enter()
            try {
                cx.optimizationLevel = -1
                return block(cx)
            } finally {
                Context.exit()
            }
        }
    }
}
