/*
 * Declares the GhostBusters-tagged flag ff_android_ghostbusters_replace_favorite_icon, evaluated
 * through the given FeatureFlagRunner, and adds no properties of its own.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ReplaceFavoriteIconFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_ghostbusters_replace_favorite_icon",
    tags = listOf("GhostBusters")
)
