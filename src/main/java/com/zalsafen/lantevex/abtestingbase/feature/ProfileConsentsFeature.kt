/*
 * Module-internal feature flag with the key ff_white_walkers_profile_consents and the Privates
 * tag, whose runner is passed unchanged to FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

internal class ProfileConsentsFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_white_walkers_profile_consents",
    tags = listOf("Privates")
)
