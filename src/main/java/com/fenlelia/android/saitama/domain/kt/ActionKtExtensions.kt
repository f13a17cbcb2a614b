package com.fenlelia.android.saitama.domain.kt

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Times with the wall clock; if block throws, the second log line is skipped and the exception
 * propagates.
 */
internal fun runLoggingTime(id: String, block: () -> Unit) {
    Log.d("saitama", "[$id] start")
    val startTime = System.currentTimeMillis()
    block()
    val endTime = System.currentTimeMillis()
    Log.d("saitama", "[$id] executed in ${endTime - startTime}ms")
}

/**
 * WARNING! Use this function only for custom actions.
 *
 * This function will execute the given [block] of code asynchronously within a coroutine scope.
 * The execution will be logged with a time measurement and any exceptions thrown during the
 * execution will be caught and logged.
 *
 * @param id An identifier for the block of work that will be executed asynchronously.
 * @param block The block of code to execute asynchronously.
 * @param scope Custom coroutine scope
 *
 * @see CoroutineScope
 * @see Dispatchers.Default
 */
fun runAsync(
    id: String,
    scope: CoroutineScope? = ActionScope.SCOPE,
    block: () -> Unit,
) {
    // A null scope means the block is never run and nothing is logged.
    scope?.launch {
        // Catches any Throwable, cancellation included, so failures are only logged, never
        // rethrown.
        try {
            runLoggingTime(id, block)
        } catch (e: Throwable) {
            Log.e("saitama", "[$id] Error executing async block", e)
        }
    }
}
