package com.datadog.android.okhttp

/**
 * Data model for trace context. Bundled with tracing info passed through requests interceptors.
 */
data class TraceContext(
    val traceId: String = "",
    val spanId: String = "",
    val samplingPriority: Int = 0
)
