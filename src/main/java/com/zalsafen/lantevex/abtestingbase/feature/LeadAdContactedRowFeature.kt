/*
 * Declares a feature flag built on the given runner, identified by a fixed flag name and tagged
 * under a single group.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class LeadAdContactedRowFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_ghostbusters_lead_ad_contacted_row",
    tags = listOf("GhostBusters")
)
