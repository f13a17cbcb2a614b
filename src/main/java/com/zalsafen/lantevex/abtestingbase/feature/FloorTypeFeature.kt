/*
 * Declares the Discovery-tagged flag ff_android_floor_type, evaluated through the given
 * FeatureFlagRunner, with no extra properties.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class FloorTypeFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner,
    name = "ff_android_floor_type",
    tags = listOf("Discovery")
)
