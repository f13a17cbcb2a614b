/*
 * Declares the Discovery-tagged flag ff_android_compose_map, evaluated through the given
 * FeatureFlagRunner, with no extra properties.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ComposeMapFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner,
    name = "ff_android_compose_map",
    tags = listOf("Discovery")
)
