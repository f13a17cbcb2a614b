/*
 * Declares the FeatureFlag "ff_android_news_feed", tagged "Search Experience", and hands its
 * runner straight to the base class.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class NewsFeedFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_news_feed",
    tags = listOf("Search Experience")
)
