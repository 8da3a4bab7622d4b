/*
 * Bundles unrelated roles in one class: an RxJava Function that returns its input unchanged, a
 * type declared as a Sentry IDebugImagesLoader, and an SLF4J logger factory that always hands out
 * the no-op logger. On first use it builds the Room metrics database and stores it in MetricsDb.b,
 * so later calls reuse it. Its companion adds two static list helpers.
 */
package io.ktor.events

import android.content.Context
import androidx.room.Room
import com.moloco.sdk.acm.db.MetricsDb
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.u
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.v
import io.reactivex.functions.Function
import io.sentry.android.core.IDebugImagesLoader
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger

class EventDefinition(@JvmField val classId: Int) : Function<Any?, Any?>, IDebugImagesLoader, ILoggerFactory {

    override fun apply(o: Any?): Any? {
        return o
    }

    // Lazily creates the shared metrics database, guarded by double-checked locking.
    fun getDatabase(context: Context): MetricsDb {
        val instance = MetricsDb.b ?: synchronized(EventDefinition::class.java) {
            MetricsDb.b ?: run {
                val db = try {
                    // The application context is used so the shared database does not keep a
                    // reference to a shorter-lived context passed in by the caller.
                    val appCtx = context.applicationContext
                    Room.databaseBuilder(appCtx, MetricsDb::class.java, "metrics-db").build()
                } catch (e: Exception) {
                    // On failure nothing is stored in MetricsDb.b, so the next call tries to build
                    // the database again.
                    throw IllegalStateException("Database creation failed", e)
                }
                MetricsDb.b = db
                db
            }
        }
        return instance
    }

    override fun getLogger(s: String): Logger {
        return NOPLogger.NOP_LOGGER
    }

    override fun toString(): String {
        return when (classId) {
            // Only classId 5 has a readable name; every other id falls back to Object's default
            // class-and-hash string.
            5 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun concatLists(list1: List<Any?>?, list2: List<Any?>?): ArrayList<Any?> {
            val combined = arrayListOf<Any?>()
            list1?.let { combined.addAll(it) }
            list2?.let { combined.addAll(it) }
            return combined
        }

        @JvmStatic
        fun collectValuesByKey(map: LinkedHashMap<v, List<u>>, key: v): List<Any?> {
            // A missing key gives an empty list rather than null.
            return map[key]?.map { it.b } ?: emptyList()
        }
    }
}
