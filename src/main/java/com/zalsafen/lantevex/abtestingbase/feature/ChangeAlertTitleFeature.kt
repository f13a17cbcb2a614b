package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * Toggle read through the given runner under this name, tagged Alerts.
 */
class ChangeAlertTitleFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_change_alert_title_feature",
    tags = listOf("Alerts")
)
