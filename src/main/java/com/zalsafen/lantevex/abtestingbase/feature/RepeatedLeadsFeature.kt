/*
 * Binds key "ff_android_ghostbusters_repeated_leads" and the "Leads & Comms" tag to a FeatureFlag
 * evaluated by the supplied runner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class RepeatedLeadsFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_ghostbusters_repeated_leads",
    tags = listOf("Leads & Comms")
)
