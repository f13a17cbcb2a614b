package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * No defaultFeature is passed, so FeatureFlag's own default applies. Guild: Development.
 */
internal class DeepLinkRefactorPoCFeature (
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    runner = featureFlagRunner,
    featureFlagKey = "ff_android_deeplink_poc_migration",
    restrictToFeatureGuilds = listOf("Development"),
)
