/*
 * Wraps calls in Result values while letting coroutine cancellation through. runSafeRequest maps
 * Retrofit HTTP errors to domain errors, and retry reruns an action until it succeeds, a failure
 * is refused, or the timeout ends.
 */
package com.fenlelia.messaging.core.common.utils

import com.fenlelia.messaging.core.common.data.exceptions.LoginRequiredException
import com.fenlelia.messaging.core.common.data.exceptions.ServerException
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout
import retrofit2.HttpException

public inline fun <R> runCatchingCoroutineSafe(
    block: () -> R
): Result<R> = try {
    Result.success(block())
} catch (cause: Throwable) {
    // Cancellation is rethrown rather than captured, so a cancelled coroutine stops instead of
    // continuing with a failure.
    if (cause is CancellationException) {
        throw cause
    } else {
        Result.failure(cause)
    }
}

/**
 * 401 and 403 become LoginRequiredException; any other code, such as 500, becomes
 * ServerException(500).
 */
internal fun defaultHttpErrorMapper(code: Int): Exception {
    return when (code) {
        401, 403 -> LoginRequiredException
        else -> ServerException(code)
    }
}

internal inline fun <reified T : Any> runSafeRequest(
    httpErrorMapper: (code: Int) -> Throwable = ::defaultHttpErrorMapper,
    request: () -> T
): Result<T> {
    return try {
        val body: T? = request()
        // A Unit request succeeds without a body
        if (Unit is T) {
            Result.success(Unit as T)
        } else if (body is T) {
            Result.success(body)
        } else {
            Result.failure(UnknownError("Body is null but it is annotated as not null"))
        }
    } catch (cause: Throwable) {
        if (cause is CancellationException) {
            throw cause
        } else if (cause is HttpException) {
            // Only HttpException goes through the mapper; other failures pass through unchanged.
            Result.failure(httpErrorMapper(cause.code()))
        } else {
            Result.failure(cause)
        }
    }
}

internal suspend fun <T> retry(
    delayBetweenRetries: Duration,
    timeout: Duration,
    action: suspend () -> T,
    retryCondition: (Throwable) -> Boolean
): T = withTimeout(timeout) {
    while (isActive) {
        try {
            return@withTimeout action()
        } catch (ex: Throwable) {
            // A failure the condition accepts waits delayBetweenRetries and loops; any other is
            // rethrown at once.
            if (retryCondition(ex)) {
                delay(delayBetweenRetries)
            } else {
                throw ex
            }
        }
    }
    // Reached only when the scope stops being active; a 90-second timeout reads "90 seconds (1
    // minutes)".
    throw CancellationException(
        "Retry timeout after ${timeout.inWholeSeconds} seconds (${timeout.inWholeMinutes} minutes)"
    )
}
