/*
 * Module-internal feature flag with the key ff_android_aizkolaris_my_profile_takeout and the
 * AIZKOLARIS tag, forwarding its FeatureFlagRunner to the FeatureFlag base.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

internal class ProfileTakeoutFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_aizkolaris_my_profile_takeout",
    tags = listOf("AIZKOLARIS")
)
