package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * No defaultValue is passed, so the library default applies. Guild: Advertising.
 */
class GfkAnalyticsVendorFeatureFlag (
    runner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = runner,
    name = "ff_android_adit_gfk_analytics_vendor",
    tags = listOf("Advertising")
)
