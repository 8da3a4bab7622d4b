package com.appodeal.ads.adapters.iab.utils

import com.appodeal.ads.TaskRunner
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that runs [task] once. */
@Suppress("FunctionName")
internal fun RunnableCoroutine(task: TaskRunner.CoroutineJob): suspend CoroutineScope.() -> Unit = {
    task.run()
}
