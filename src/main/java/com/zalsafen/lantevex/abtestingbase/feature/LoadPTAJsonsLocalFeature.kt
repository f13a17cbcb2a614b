/*
 * Declares the local PTA JSON loading flag with an Ads Content & Lifecycle tag; unlike every other
 * flag here, its default is true.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class LoadPTAJsonsLocalFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_ramen_load_pta_jsons_local",
    defaultValue = true,
    tags = listOf("Ads Content & Lifecycle")
)
