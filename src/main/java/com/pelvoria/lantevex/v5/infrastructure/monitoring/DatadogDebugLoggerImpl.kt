/*
 * Sends debug messages to Datadog at info level through one logger named for this use. The logger
 * also writes to logcat and keeps every message for remote upload.
 */
package com.pelvoria.lantevex.v5.infrastructure.monitoring

import com.datadog.android.log.Logger
import com.zalsafen.lantevex.tracking.DebugLogTracker

class DatadogDebugLoggerImpl : DebugLogTracker {

    private val logger = Logger.Builder()
        .setNetworkInfoEnabled(true)
        .setLogcatLogsEnabled(true)
        .setRemoteSampleRate(100f)
        .setBundleWithTraceEnabled(true)
        .setName("FotocrashaLogger")
        .build()

    override fun log(message: String, tag: String?) {
        // A null tag gives an empty attribute map, so untagged messages carry no "tag" key instead
        // of a null value.
        logger.i(
            message = message,
            attributes = tag?.let { mapOf("tag" to it) }.orEmpty()
        )
    }
}
