/*
 * Declares the map compose flag, handing the runner, its key, a false default and a Search
 * Experience tag to FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class MapComposeFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_map_compose",
    defaultValue = false,
    tags = listOf("Search Experience")
)
