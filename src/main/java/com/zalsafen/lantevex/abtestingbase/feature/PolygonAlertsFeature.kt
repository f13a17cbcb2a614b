/*
 * Declares the Attract-tagged flag ff_android_attract_alerts_polygon, evaluated through the given
 * FeatureFlagRunner, with no extra properties.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class PolygonAlertsFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner,
    name = "ff_android_attract_alerts_polygon",
    tags = listOf("Attract")
)
