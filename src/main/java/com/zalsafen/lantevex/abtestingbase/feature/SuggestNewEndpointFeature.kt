/*
 * Declares the FeatureFlag "ff_android_suggest_new_endpoint" with tag "Search Experience",
 * evaluated through whichever FeatureFlagRunner is passed in.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class SuggestNewEndpointFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_suggest_new_endpoint",
    tags = listOf("Search Experience")
)
