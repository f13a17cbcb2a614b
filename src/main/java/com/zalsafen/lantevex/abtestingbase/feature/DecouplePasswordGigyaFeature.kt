package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * Toggle read through the given runner under this ffName, tagged AIZKOLARIS.
 */
class DecouplePasswordGigyaFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    ffName = "ff_android_aizkolaris_decouple_password",
    tags = listOf("AIZKOLARIS")
)
