/*
 * Declares the FeatureFlag "ff_android_attract_show_hide_subsidies", tagged "User Growth &
 * Engagement", forwarding the caller's FeatureFlagRunner to the base class.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ShowHideSubsidiesFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_attract_show_hide_subsidies",
    tags = listOf("User Growth & Engagement")
)
