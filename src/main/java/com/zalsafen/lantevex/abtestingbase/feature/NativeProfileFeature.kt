package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * No defaultFeature is passed, so FeatureFlag's own default applies. Guild: Privates.
 */
internal class NativeProfileFeature (
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    runner = featureFlagRunner,
    featureFlagKey = "ff_white_walkers_native_profile",
    restrictToFeatureGuilds = listOf("Privates"),
)
