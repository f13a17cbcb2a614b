package com.fenlelia.android.optimizelyrunner

/**
 * The attributes Optimizely targets audiences by.
 */
interface OptimizelyAttributesProvider {
    val attributes: Map<String, Any>
}
