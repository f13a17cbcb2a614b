/*
 * Declares the Accomplishment-tagged flag ff_android_accomplishment_share_after_favorite, handing
 * the runner given to its constructor up to the base flag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ShareAfterFavoriteFeature(
    featureFlagRunner: FeatureFlagRunner,
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_accomplishment_share_after_favorite",
    tags = listOf("Accomplishment"),
)
