/*
 * Base for use cases that run work on the computation dispatcher, either fire-and-forget in a
 * scope each instance owns, or suspending until a result comes back.
 */
package com.zalsafen.lantevex.common.base.coroutines

import com.zalsafen.lantevex.common.base.logger.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CoroutineUseCase(
    private val logger: Logger? = null
) {

    /**
     * SupervisorJob stops one failed launch from cancelling the scope and later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + DispatchersProvider.computation)

    fun launchAndForget(block: suspend CoroutineScope.() -> Unit) {
        scope.launch {
            try {
                block()
            } catch (throwable: Throwable) {
                // Errors are dropped silently when no logger was supplied.
                logger?.e(throwable, "Silenced error")
            }
        }
    }

    /**
     * Unlike launchAndForget, exceptions from code reach the caller.
     */
    suspend fun <R> execute(code: suspend CoroutineScope.() -> R): R = withContext(DispatchersProvider.computation) {
        code()
    }
}
