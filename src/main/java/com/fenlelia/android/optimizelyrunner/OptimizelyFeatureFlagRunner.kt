package com.fenlelia.android.optimizelyrunner

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * With no Optimizely datafile (see [OptimizelyClientContainer]) every flag reads its default from
 * the code, and no flag has variables.
 */
class OptimizelyFeatureFlagRunner(
    private val userIdProvider: OptimizelyUserIdProvider,
    private val attributesProvider: OptimizelyAttributesProvider,
    private val isRunningTests: () -> Boolean
) : FeatureFlagRunner {

    override fun isFlagEnabled(featureFlag: FeatureFlag): Boolean = featureFlag.defaultValue
}
