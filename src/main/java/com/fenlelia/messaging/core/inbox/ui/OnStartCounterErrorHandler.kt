/*
 * Handles a failure in a Long flow by logging a fixed debug message. The exception is neither
 * logged nor rethrown, and nothing is emitted.
 */
package com.fenlelia.messaging.core.inbox.ui

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal object OnStartCounterErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<in Long>,
        exception: Throwable
    ) {
        Timber.tag("MESSAGING_TAG").d("Error getting counter")
    }
}
