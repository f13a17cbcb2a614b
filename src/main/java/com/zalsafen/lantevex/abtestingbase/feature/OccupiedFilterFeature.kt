/*
 * Module-internal FeatureFlag with key "ff_android_occupied_filter" and tag "Search Experience",
 * built from whichever FeatureFlagRunner the caller provides.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

internal class OccupiedFilterFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_occupied_filter",
    tags = listOf("Search Experience")
)
