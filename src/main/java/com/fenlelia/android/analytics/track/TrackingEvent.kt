package com.fenlelia.android.analytics.track

/** One event of the tagging plan: its name, its properties and the version of its definition. */
data class TrackingEvent(
    val name: String,
    val properties: Map<String, Any?> = emptyMap(),
    val version: Int = 1,
)
