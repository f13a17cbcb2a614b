/*
 * Declares the Privates-tagged flag ff_my_properties_statistics, evaluated through the given
 * FeatureFlagRunner, with no extra properties.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class MyPropertiesStatisticsFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner,
    name = "ff_my_properties_statistics",
    tags = listOf("Privates")
)
