package com.zalsafen.lantevex.base.utils

import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber
import java.io.IOException

/*
 * Generic Rx error handler for errors that are not handled by the specific subscribers.
 *
 * UndeliverableException and unknown errors are only logged, IO and interruption errors are ignored,
 * and programming errors are forwarded to the current thread's UncaughtExceptionHandler.
 */

class RxBaseErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // UndeliverableException extends IllegalStateException, so its branch must stay before the
        // IllegalStateException one, or it would be raised instead of logged.
        when (error) {
            is UndeliverableException -> log(error)

            is IOException -> {
                /* Ignore interruption */
            }
            is InterruptedException -> {
                /* Ignore interruption */
            }

            is NullPointerException,
            is IllegalArgumentException,
            is IllegalStateException -> launchException(error)
            else -> {
                log(error)
            }
        }
    }

    /**
     * Hands programming errors to the thread's uncaught-exception handler so they surface instead
     * of being dropped.
     */
    private fun launchException(e: Throwable) {
        val currentThread = Thread.currentThread()
        currentThread.uncaughtExceptionHandler.uncaughtException(
            currentThread,
            e
        )
    }

    private fun log(e: Throwable) {
        Timber.e(e, "Error thrown but not processed by subscriber")
    }
}
