/*
 * Declares the call tracking flag by passing the runner, its key, a false default and a User
 * Growth & Engagement tag to FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class KaisaCallTrackingFeature(featureFlagRunner: FeatureFlagRunner) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_android_attract_kasia_call_tracking",
        defaultValue = false,
        tags = listOf("User Growth & Engagement"),
    )
