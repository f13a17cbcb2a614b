package com.fenlelia.android.optimizelyrunner

import kotlin.reflect.KClass

/** The decisions of a started Optimizely project, for one user and that user's attributes. */
interface OptimizelyClient {
    /** The variation the user is in, or null when the user is in no variation of the experiment. */
    fun activate(experimentKey: String, userId: String, attributes: Map<String, Any>): String?

    fun isFeatureEnabled(featureKey: String, userId: String, attributes: Map<String, Any>): Boolean

    fun <T : Any> getFeatureVariable(
        featureKey: String,
        variableKey: String,
        userId: String,
        attributes: Map<String, Any>,
        type: KClass<T>,
    ): T?
}
