/*
 * Module-internal FeatureFlag keyed "ff_android_search_activity_compose" under "Search
 * Experience"; defaultValue is explicitly true, so it starts out enabled by default.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

internal class SearchActivityComposeFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_search_activity_compose",
    defaultValue = true,
    tags = listOf("Search Experience")
)
