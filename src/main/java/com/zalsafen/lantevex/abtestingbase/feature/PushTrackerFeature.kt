/*
 * Module-internal FeatureFlag keyed "ff_android_attract_push_event_tracker" and tagged "User
 * Growth & Engagement", delegating evaluation to the given FeatureFlagRunner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

internal class PushTrackerFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_attract_push_event_tracker",
    tags = listOf("User Growth & Engagement")
)
