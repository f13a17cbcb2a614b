/*
 * Declares the Discovery-tagged flag ff_android_search_using_scoring, passing the runner given to
 * its constructor up to the base flag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class SearchResultsOrderByScoringFeature(
    featureFlagRunner: FeatureFlagRunner,
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_search_using_scoring",
    tags = listOf("Discovery"),
)
