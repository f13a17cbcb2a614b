/*
 * Declares a feature flag that forwards the injected runner to FeatureFlag along with a fixed name
 * and one tag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class RedirectToMapListOnLaunchFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_attract_redirect_to_map_list_on_launch",
    tags = listOf("Attract")
)
