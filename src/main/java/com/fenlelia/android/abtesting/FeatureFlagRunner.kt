package com.fenlelia.android.abtesting

import kotlin.reflect.KClass

/**
 * Answers whether a feature flag is on and what its variables hold.
 */
interface FeatureFlagRunner {

    fun isFlagEnabled(featureFlag: FeatureFlag): Boolean

    /**
     * Null when the flag has no such variable; runners without variables keep this default.
     */
    fun <T : Any> getVariable(featureFlag: FeatureFlag, variableKey: String, type: KClass<T>): T? = null
}
