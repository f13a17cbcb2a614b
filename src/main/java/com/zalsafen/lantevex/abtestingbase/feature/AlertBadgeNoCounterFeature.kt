/*
 * Declares the alert badge no-counter flag by passing the runner, its key, a false default and a
 * User Growth & Engagement tag to FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class AlertBadgeNoCounterFeature(featureFlagRunner: FeatureFlagRunner) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_android_attract_alert_badge_no_counter",
        defaultValue = false,
        tags = listOf("User Growth & Engagement"),
    )
