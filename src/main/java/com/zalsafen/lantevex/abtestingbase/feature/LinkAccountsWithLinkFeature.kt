package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * No defaultFeature is passed, so FeatureFlag's own default applies. Guild: AIZKOLARIS.
 */
internal class LinkAccountsWithLinkFeature (
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    runner = featureFlagRunner,
    featureFlagKey = "ff_android_aizkolaris_link_accounts_with_link",
    restrictToFeatureGuilds = listOf("AIZKOLARIS")
)
