package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * Toggle read through the given runner under this name, tagged AIZKOLARIS.
 */
class LoginAdSharingFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_aizkolaris_login_on_ad_sharing",
    tags = listOf("AIZKOLARIS"),
)
