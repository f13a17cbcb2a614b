/*
 * Declares the FeatureFlag "ff_android_discovery_v2placeholders_without_latlng" under "Search
 * Experience"; only the runner is supplied per instance, while key and tag stay fixed.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class PlaceholdersV2SearchWithoutLatLngFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_discovery_v2placeholders_without_latlng",
    tags = listOf("Search Experience")
)
