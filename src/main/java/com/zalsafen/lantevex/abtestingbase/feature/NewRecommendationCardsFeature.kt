/*
 * Declares a feature flag with the remote key ff_android_discovery_new_recommender_cards and the
 * Discovery tag, passing the injected FeatureFlagRunner straight to the FeatureFlag base.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class NewRecommendationCardsFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_discovery_new_recommender_cards",
    tags = listOf("Discovery")
)
