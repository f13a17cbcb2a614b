package com.fenlelia.android.optimizelyrunner

/** The attributes that Optimizely's audiences are matched against. */
interface OptimizelyAttributesProvider {
    val attributes: Map<String, Any>
}
