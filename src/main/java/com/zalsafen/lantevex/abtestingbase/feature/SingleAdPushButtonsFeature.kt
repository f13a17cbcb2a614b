/*
 * Declares a feature flag constructed from the given runner, with a constant flag name and a
 * single tag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class SingleAdPushButtonsFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_attract_single_ad_push_buttons",
    tags = listOf("Attract")
)
