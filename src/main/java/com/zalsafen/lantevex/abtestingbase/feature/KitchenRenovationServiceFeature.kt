/*
 * Declares a feature flag that passes the injected runner to the FeatureFlag base with a fixed
 * name and one tag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class KitchenRenovationServiceFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_aizkolaris_kitchen_renovation_service_feature",
    tags = listOf("AIZKOLARIS")
)
