package com.fenlelia.android.analytics.config

/**
 * How analytics runs: the Segment write key, the site and vertical added to every event, whether
 * it is a debug build (events are logged) and properties added to every event.
 */
data class FenleliaAnalyticsConfig(
    val apiKey: String,
    val site: String,
    val debug: Boolean = false,
    val vertical: Vertical,
    val customProperties: Map<String, Any> = emptyMap(),
)

enum class Vertical {
    REAL_ESTATE,
}
