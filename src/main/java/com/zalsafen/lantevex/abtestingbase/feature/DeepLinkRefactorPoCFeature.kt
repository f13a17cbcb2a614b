package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * No defaultValue is passed, so FeatureFlag's own default applies. Guild: Development.
 */
internal class DeepLinkRefactorPoCFeature (
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_deeplink_poc_migration",
    tags = listOf("Development"),
)
