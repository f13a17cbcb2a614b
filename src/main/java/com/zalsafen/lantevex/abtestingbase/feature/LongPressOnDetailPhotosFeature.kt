/*
 * Declares the GhostBusters-tagged flag ff_android_ghostbusters_long_press_on_detail_photos,
 * evaluated through the given FeatureFlagRunner, with no extra properties.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class LongPressOnDetailPhotosFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner,
    name = "ff_android_ghostbusters_long_press_on_detail_photos",
    tags = listOf("GhostBusters")
)
