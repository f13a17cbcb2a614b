/*
 * Declares the feature flag ff_android_aizkolaris_decouple_login_gigya, tagged AIZKOLARIS, which
 * is evaluated through the injected FeatureFlagRunner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class DecoupleLoginGigyaFeature(
    featureFlagRunner: FeatureFlagRunner
) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_android_aizkolaris_decouple_login_gigya",
        tags = listOf("AIZKOLARIS")
    )
