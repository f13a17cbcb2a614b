package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * No defaultValue is passed, so FeatureFlag's own default applies. Guild: AIZKOLARIS.
 */
internal class LinkAccountsWithLinkFeature (
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_aizkolaris_link_accounts_with_link",
    tags = listOf("AIZKOLARIS")
)
