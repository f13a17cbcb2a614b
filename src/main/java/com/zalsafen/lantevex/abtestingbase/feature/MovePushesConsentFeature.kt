/*
 * Binds the string key "ff_android_move_pushes_consent" and the "User Growth & Engagement" tag to
 * a FeatureFlag driven by the supplied runner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class MovePushesConsentFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_move_pushes_consent",
    tags = listOf("User Growth & Engagement")
)
