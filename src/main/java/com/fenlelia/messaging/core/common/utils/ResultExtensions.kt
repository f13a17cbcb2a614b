/*
 * Result helpers for replacing failures and chaining steps; successes pass through untouched, and
 * @PublishedApi lets public inline functions call them.
 */
package com.fenlelia.messaging.core.common.utils

@PublishedApi
internal inline fun <T: Any> Result<T>.mapError(transform: (Throwable) -> Throwable): Result<T> {
    if (isSuccess) {
        val value: T = getOrThrow()
        return Result.success(value)
    }
    val error: Throwable = exceptionOrNull()!!
    val newError: Throwable = transform(error)
    return Result.failure(newError)
}

@PublishedApi
internal inline fun <T: Any, reified FromT: Throwable> Result<T>.mapErrorInstance(
    crossinline transform: (FromT) -> Throwable
): Result<T> = mapError { error: Throwable ->
    if (error is FromT) {
        transform(error)
    } else {
        error
    }
}

@PublishedApi
internal inline fun <T: Any, R : Any> Result<T>.flatMap(transform: (T) -> Result<R>): Result<R> {
    return if (isSuccess) {
        val value: T = getOrThrow()
        transform(value)
    } else {
        // A failed Result skips transform and keeps its original error.
        val error = exceptionOrNull()!!
        Result.failure(error)
    }
}
