/*
 * Sends messages to Datadog at error level through its own logger, configured like the debug
 * logger but under a different name. The caller's optional tag becomes a "tag" attribute only when
 * it is non-null.
 */
package com.pelvoria.lantevex.v5.infrastructure.monitoring

import com.datadog.android.log.Logger
import com.zalsafen.lantevex.tracking.DebugLogTracker

class DatadogErrorLogger : DebugLogTracker {

    private val logger = Logger.Builder()
        .setNetworkInfoEnabled(true)
        .setLogcatLogsEnabled(true)
        .setRemoteSampleRate(100f)
        .setBundleWithTraceEnabled(true)
        .setName("ErrorLogger")
        .build()

    override fun log(message: String, tag: String?) {
        logger.e(
            message = message,
            attributes = tag?.let { mapOf("tag" to it) }.orEmpty()
        )
    }
}
