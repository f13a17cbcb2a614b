package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * No defaultValue is passed, so the library default applies. Guild: Privates.
 */
class BlackRibbonFeature (
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_white_walkers_black_ribbon",
    tags = listOf("Privates"),
)
