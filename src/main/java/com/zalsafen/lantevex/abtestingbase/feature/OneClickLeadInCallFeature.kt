/*
 * Module-internal feature flag with the key ff_android_ghostbusters_one_click_lead_call_legal and
 * the GhostBusters tag, handing its FeatureFlagRunner to the FeatureFlag base constructor.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

internal class OneClickLeadInCallFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_ghostbusters_one_click_lead_call_legal",
    tags = listOf("GhostBusters")
)
