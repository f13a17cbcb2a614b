/*
 * Declares a feature flag constructed from the supplied runner, with a fixed name string and a
 * single tag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class MultipleAdsPushButtonFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_attract_multiple_ads_push_button",
    tags = listOf("Attract")
)
