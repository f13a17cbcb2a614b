/*
 * Declares a feature flag that gives the FeatureFlag base the runner, a constant name and one tag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class MortgageServiceFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_aizkolaris_mortgage_service_feature",
    tags = listOf("AIZKOLARIS")
)
