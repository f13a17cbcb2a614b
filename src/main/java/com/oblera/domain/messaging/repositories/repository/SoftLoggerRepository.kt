/*
 * Sends log entries to SoftLoggerDataSource on a launched coroutine, so log returns at once
 * without waiting for delivery.
 */
package com.oblera.domain.messaging.repositories.repository

import com.oblera.domain.messaging.repositories.source.softlogger.SoftLoggerDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SoftLoggerRepository(private val softLoggerDataSource: SoftLoggerDataSource,
                                    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)) {

    fun log(
        level: String,
        message: String,
        metadata: Map<String, String>
    ) {
        scope.launch {
            // Any Throwable from the source is caught and written to Timber at debug level, so the
            // caller never learns that a send failed.
            try {
                softLoggerDataSource.log(level, message, metadata)
            } catch (e: Throwable) {
                Timber.d(e, "Error while sending log")
            }
        }
    }
}
