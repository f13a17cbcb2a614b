/*
 * Declares a feature flag that hands the injected runner to the FeatureFlag base with a fixed name
 * and one tag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ShowLoginWhenComingFromAlertFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_aizkolaris_show_login_when_coming_from_alert",
    tags = listOf("AIZKOLARIS")
)
