// Stand-in for Play services' Task: a task that is already complete; a listener runs at once.
package com.google.android.gms.tasks

class Task<T>(val result: T?, val isSuccessful: Boolean = true) {
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
