/*
 * Module-internal FeatureFlag whose key "Properties Row Index" is a spaced phrase, tagged
 * "Development", with defaultValue explicitly set to true.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

internal class PropertiesRowIndexFeatureFlag(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "Properties Row Index",
    defaultValue = true,
    tags = listOf("Development")
)
