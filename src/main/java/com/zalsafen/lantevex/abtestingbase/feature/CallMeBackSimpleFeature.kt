/*
 * Declares the GhostBusters-tagged flag ff_android_ghostbusters_call_me_back_simple, evaluated
 * through the given FeatureFlagRunner, with no extra properties.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class CallMeBackSimpleFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_ghostbusters_call_me_back_simple",
    tags = listOf("GhostBusters")
)
