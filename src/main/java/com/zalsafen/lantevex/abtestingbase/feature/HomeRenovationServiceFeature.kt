/*
 * Declares the feature flag ff_android_aizkolaris_home_renovation_service_feature, tagged
 * AIZKOLARIS, which is evaluated through the injected FeatureFlagRunner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class HomeRenovationServiceFeature(
    featureFlagRunner: FeatureFlagRunner
) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_android_aizkolaris_home_renovation_service_feature",
        tags = listOf("AIZKOLARIS")
    )
