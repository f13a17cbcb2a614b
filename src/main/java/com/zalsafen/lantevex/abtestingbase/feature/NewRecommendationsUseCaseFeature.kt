/*
 * Module-internal FeatureFlag keyed "ff_discovery_new_recommendations_endpoint" under "Search
 * Experience"; unlike most keys here, it lacks the "ff_android" prefix.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

internal class NewRecommendationsUseCaseFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_discovery_new_recommendations_endpoint",
    tags = listOf("Search Experience")
)
