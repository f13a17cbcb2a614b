/*
 * Defines a feature flag with a fixed name and a single tag, passing the runner straight through
 * to FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class DisabledAlertsFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_attract_disabled_guest_alerts",
    tags = listOf("Attract")
)
