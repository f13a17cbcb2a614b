/*
 * Base class for use cases, running work on the computation dispatcher in two ways.
 * launchAndForget starts work on a scope owned by the class and returns at once. execute suspends
 * the caller and returns the block's result.
 */
package com.zalsafen.lantevex.base.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

abstract class UseCase {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope and any other launches on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + DispatchersProvider.computation)

    // Any error thrown by the block is logged and swallowed.
    fun launchAndForget(block: suspend CoroutineScope.() -> Unit) {
        scope.launch {
            try {
                block()
            } catch (t: Throwable) {
                Timber.e(t, "Silenced error")
            }
        }
    }

    /**
     * Unlike launchAndForget, errors thrown by code propagate to the caller here.
     */
    suspend fun <R> execute(code: suspend CoroutineScope.() -> R): R {
        return withContext(DispatchersProvider.computation) {
            code()
        }
    }
}
