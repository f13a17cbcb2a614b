package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * No defaultValue is passed, so FeatureFlag's own default applies. Guild: Attract.
 */
internal class HideGdBDetailServicesFeature (
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_attract_hide_gdb_services_detail",
    tags = listOf("Attract"),
)
