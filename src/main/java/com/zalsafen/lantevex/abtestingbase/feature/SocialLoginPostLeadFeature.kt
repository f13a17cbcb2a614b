/*
 * Declares a feature flag bound to the supplied runner, identified by a fixed name string and one
 * tag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class SocialLoginPostLeadFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_aizkolaris_social_login_post_lead",
    tags = listOf("AIZKOLARIS")
)
