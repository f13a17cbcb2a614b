/*
 * Declares the AIZKOLARIS-tagged flag ff_android_aizkolaris_implement_authentication_wall_scoring,
 * evaluated through the given FeatureFlagRunner, and adds no properties of its own.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ImplementAuthenticationWallScoringFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_aizkolaris_implement_authentication_wall_scoring",
    tags = listOf("AIZKOLARIS")
)
