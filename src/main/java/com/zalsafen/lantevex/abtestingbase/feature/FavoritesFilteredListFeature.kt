/*
 * Declares the feature flag android_ghostbusters_favorites_filtered_list, evaluated through the
 * FeatureFlagRunner. Unlike the other flags here, its name has no ff_ prefix.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class FavoritesFilteredListFeature(
    featureFlagRunner: FeatureFlagRunner
) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "android_ghostbusters_favorites_filtered_list",
        tags = listOf("GhostBusters")
    )
