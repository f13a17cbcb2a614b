package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * No defaultFeature is passed, so the library default applies. Guild: Privates.
 */
internal class NewFormsFeature (
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    runner = featureFlagRunner,
    featureFlagKey = "ff_white_walkers_new_forms",
    restrictToFeatureGuilds = listOf("Privates"),
)
