package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * No defaultValue is passed, so FeatureFlag's own default applies. Guild: AIZKOLARIS.
 */
internal class MyProfileChangePasswordFeature (
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_aizkolaris_my_profile_change_password",
    tags = listOf("AIZKOLARIS")
)
