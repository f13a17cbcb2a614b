/*
 * Declares the Onboarding-tagged flag ff_android_onboarding_show_favorite_map, passing the runner
 * given to its constructor up to the base flag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ShowFavoriteMapFeature(featureFlagRunner: FeatureFlagRunner) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_onboarding_show_favorite_map",
    tags = listOf("Onboarding")
) {
}
