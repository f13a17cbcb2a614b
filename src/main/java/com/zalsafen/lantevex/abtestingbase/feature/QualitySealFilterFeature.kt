/*
 * Module-internal FeatureFlag with key "ff_android_quality_seal_filter", tagged "Search
 * Experience", taking nothing but its runner at construction.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

internal class QualitySealFilterFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_quality_seal_filter",
    tags = listOf("Search Experience")
)
