/*
 * Declares the feature flag ff_android_aizkolaris_improve_authentication_wall, tagged AIZKOLARIS,
 * which is evaluated through the injected FeatureFlagRunner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ImproveAuthenticationWallFeature(
    featureFlagRunner: FeatureFlagRunner
) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_android_aizkolaris_improve_authentication_wall",
        tags = listOf("AIZKOLARIS")
    )
