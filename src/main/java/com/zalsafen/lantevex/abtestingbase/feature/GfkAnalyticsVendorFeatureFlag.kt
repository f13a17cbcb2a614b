package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * No defaultFeature is passed, so the library default applies. Guild: Advertising.
 */
internal class GfkAnalyticsVendorFeatureFlag (
    runner: FeatureFlagRunner
) : FeatureFlag(
    runner = runner,
    featureFlagKey = "ff_android_adit_gfk_analytics_vendor",
    restrictToFeatureGuilds = listOf("Advertising")
)
