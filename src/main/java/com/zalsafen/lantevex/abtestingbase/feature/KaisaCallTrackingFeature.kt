package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * The key spells kasia, unlike the class name; keep it as is to match the remote flag.
 */
class KaisaCallTrackingFeature(featureFlagRunner: FeatureFlagRunner) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        key = "ff_android_attract_kasia_call_tracking",
        defaultValue = false,
        categories = listOf("User Growth & Engagement"),
    )
