/*
 * Provides launch helpers for the main and IO dispatchers, and a bridge that awaits an RxJava 1
 * Observable from a suspend function. The top-level launchers use GlobalScope, so their jobs
 * outlive any screen and stop only through the returned Job. The extension launcher ties the job
 * to the receiving scope instead.
 */
package evbenia.core.util.lang

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import rx.Observable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun launchUI(block: suspend CoroutineScope.() -> Unit): Job =
    GlobalScope.launch(Dispatchers.Main, block = block)

@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun launchIO(block: suspend CoroutineScope.() -> Unit): Job =
    GlobalScope.launch(Dispatchers.IO, block = block)

fun CoroutineScope.launchIO(block: suspend CoroutineScope.() -> Unit): Job =
    launch(Dispatchers.IO, block = block)

/**
 * Waits for the single value the observable emits; its error is thrown here.
 */
suspend fun <T> Observable<T>.awaitSingle(): T = suspendCancellableCoroutine { cont ->
    val subscription = single().subscribe(
        { cont.resume(it) },
        { cont.resumeWithException(it) },
    )
    // Cancelling the waiting coroutine unsubscribes from the source. single() turns an empty or
    // multi-value observable into an error, which is then thrown here.
    cont.invokeOnCancellation { subscription.unsubscribe() }
}
