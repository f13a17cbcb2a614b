/*
 * Answers every flag query from one mutable switch and keeps no state for individual flags.
 */
package com.fenlelia.android.abtesting.debug

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import kotlin.reflect.KClass

/**
 * Reports every flag as [isEnabled] and returns no variables.
 */
@Suppress("unused")
class StubFeatureFlagRunner : FeatureFlagRunner {

    /**
     * Starts as false, so every flag reads as disabled until a caller sets this to true.
     */
    var isEnabled = false

    override fun isFlagEnabled(featureFlag: FeatureFlag): Boolean {
        return isEnabled
    }

    override fun <T : Any> getVariable(featureFlag: FeatureFlag, variableKey: String, type: KClass<T>): T? {
        return null
    }
}
