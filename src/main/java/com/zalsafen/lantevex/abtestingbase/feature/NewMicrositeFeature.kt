/*
 * Wraps the key "ff_android_midas_new_microsite" and the "Monetization" tag in a FeatureFlag that
 * the passed-in runner evaluates.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class NewMicrositeFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_midas_new_microsite",
    tags = listOf("Monetization")
)
