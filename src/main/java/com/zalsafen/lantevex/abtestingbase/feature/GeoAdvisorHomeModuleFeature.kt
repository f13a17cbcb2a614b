/*
 * Declares the feature flag ff_android_attract_geo_advisor_home_module, tagged Attract, which is
 * evaluated through the injected FeatureFlagRunner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class GeoAdvisorHomeModuleFeature(
    featureFlagRunner: FeatureFlagRunner
) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_android_attract_geo_advisor_home_module",
        tags = listOf("Attract")
    )
