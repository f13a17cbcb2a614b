/*
 * Defines one feature flag, tagged AIZKOLARIS, which the injected runner evaluates.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * Only passes the runner, name and tags to FeatureFlag and adds no behaviour.
 */
class ShowSocialLoginFirstFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_aizkolaris_show_social_login_first",
    tags = listOf("AIZKOLARIS")
)
