/*
 * Declares the cast photo gallery flag, handing the runner, its key, a false default and a
 * Development tag to FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class CastPhotoGalleryFeature(featureFlagRunner: FeatureFlagRunner) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_android_cast_photo_gallery",
        defaultValue = false,
        tags = listOf("Development"),
    )
