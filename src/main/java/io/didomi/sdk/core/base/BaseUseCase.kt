package io.didomi.sdk.core.base

import io.didomi.sdk.core.io.Completion
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Base use case: runs [execute] on the given dispatcher and turns any exception into a failed [Completion]
 */
internal abstract class BaseUseCase<in Param : Any, out Type>(
    private val coroutineDispatcher: CoroutineDispatcher
) {
    protected abstract suspend fun execute(param: Param): Completion<Type>

    suspend operator fun invoke(param: Param): Completion<Type> {
        return try {
            // Only Exception is caught, so Errors still propagate.
            withContext(coroutineDispatcher) { execute(param) }
        } catch (e: Exception) {
            Completion.fail(e)
        }
    }
}
