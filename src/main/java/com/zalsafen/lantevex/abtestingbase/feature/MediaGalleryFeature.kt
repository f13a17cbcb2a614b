/*
 * Declares the gallery flag, handing the runner, its key, a false default and an Ads Content &
 * Lifecycle tag to FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class MediaGalleryFeature(featureFlagRunner: FeatureFlagRunner) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_android_ghostbusters_gallery",
        defaultValue = false,
        tags = listOf("Ads Content & Lifecycle"),
    )
