package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * The runner looks this flag up by its exact key.
 */
internal class ProfileTakeoutFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    runner = featureFlagRunner,
    flagKey = "ff_android_aizkolaris_my_profile_takeout",
    projectNames = listOf("AIZKOLARIS")
)
