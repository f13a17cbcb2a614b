/*
 * Declares the Accomplishment-tagged flag ff_onlineGuidedTour, passing the runner supplied by the
 * caller up to the base flag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class OnlineGuidedTourFeature(
    featureFlagRunner: FeatureFlagRunner,
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_onlineGuidedTour",
    tags = listOf("Accomplishment"),
)
