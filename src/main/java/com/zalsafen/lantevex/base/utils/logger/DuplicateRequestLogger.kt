/*
 * Flags requests that arrive within a second of the previous one. Each intercept checks against
 * the single stored last request, then replaces it, so only back-to-back pairs are compared. A
 * flagged pair becomes an exception whose message goes to the tracker and to Timber at debug
 * level.
 */
package com.zalsafen.lantevex.base.utils.logger

import com.zalsafen.lantevex.tracking.LogMessageTracker
import timber.log.Timber

class DuplicateRequestLogger(
    private val logMessageTracker: LogMessageTracker
) {

    /**
     * Null until the first intercept; afterwards it holds the previous request and its arrival
     * time in epoch milliseconds.
     */
    private var lastRequestTimestamp: Pair<Request, Long>? = null

    fun intercept(request: Request) {
        //Current request timestamp
        val lastRequestResponseTimeMillis = System.currentTimeMillis()

        //Verify if there is one duplicate request
        lastRequestTimestamp?.let {
            val lastRequest = it.first
            val elapsedTime = lastRequestResponseTimeMillis - it.second

            //Log requests if they happen close to each other (1000ms)
            if (elapsedTime <= 1000) {
                log(firstRequest = lastRequest, secondRequest = request, millisBetween = elapsedTime)
            }
        }

        //Store new last request
        lastRequestTimestamp = Pair(request, lastRequestResponseTimeMillis)
    }

    private fun log(firstRequest: Request, secondRequest: Request, millisBetween: Long) {
        //Create custom exception
        val exception = DuplicatedRequestException(firstRequest, secondRequest, millisBetween)

        //Send log message
        logMessageTracker.trackDebugMessage(exception.message)

        //Log exception
        Timber.d(exception)
    }

    interface Request {
        val message: String
    }

    data class SearchByUrl(
        val useCase: String
    ) : Request {
        override val message: String
            get() = "SearchByUrl$$useCase"
    }

    data class Placeholders(
        val useCase: String
    ) : Request {
        override val message: String
            get() = "Placeholder$$useCase"
    }

    class DuplicatedRequestException(first: Request, second: Request, elapsed: Long) : Throwable() {

        override val message: String =
            "DuplicatedRequestException -> Duplicated requests: " +
                    "First ['${first.message}'] - " +
                    "Second ['${second.message}'] - " +
                    "Millis between requests ['${elapsed}ms']"
    }
}
