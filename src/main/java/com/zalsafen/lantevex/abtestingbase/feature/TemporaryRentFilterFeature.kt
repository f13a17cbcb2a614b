/*
 * Binds key "ff_android_temporary_rent_filter" and the "Search Experience" tag to a FeatureFlag
 * driven by the injected runner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class TemporaryRentFilterFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_temporary_rent_filter",
    tags = listOf("Search Experience")
)
