/*
 * Declares the Alerts-tagged flag ff_android_change_alerts_cards_style, evaluated through the
 * given FeatureFlagRunner, with no extra properties.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ChangeAlertsCardsStyleFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner,
    name = "ff_android_change_alerts_cards_style",
    tags = listOf("Alerts")
)
