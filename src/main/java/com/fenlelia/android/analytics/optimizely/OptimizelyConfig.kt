/*
 * Holds the Optimizely SDK key and the debug flag for its logger.
 */
package com.fenlelia.android.analytics.optimizely

data class OptimizelyConfig(
    val apiKey: String,
    val isDebugBuild: Boolean
)
