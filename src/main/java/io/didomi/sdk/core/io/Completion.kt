/*
 * Holds either a result or an error, and can only be built through success or fail. get throws
 * CompletionThrowable when there is no result, and failure throws it when there is no error, so
 * callers check hasFailed first.
 */
package io.didomi.sdk.core.io

class Completion<out T> private constructor(private val result: T?, private val error: Throwable?) {

    fun hasFailed() = result == null

    fun get(): T {
        return result ?: throw CompletionThrowable("No result, error is $error")
    }

    fun failure(): Throwable {
        return error ?: throw CompletionThrowable("No error, result is $result")
    }

    companion object {
        fun <T> success(result: T): Completion<T> {
            return Completion(result, null)
        }

        fun fail(error: Throwable): Completion<Nothing> {
            return Completion(null, error)
        }

        fun fail(message: String): Completion<Nothing> {
            return fail(
                Throwable(
                    message
                )
            )
        }
    }
}
