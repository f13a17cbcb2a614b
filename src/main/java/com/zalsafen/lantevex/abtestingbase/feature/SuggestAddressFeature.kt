/*
 * Public FeatureFlag keyed "ff_white_walkers_address_from_suggest" tagged "Privates"; @Deprecated
 * makes each Kotlin reference emit a compiler warning during builds.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

@Deprecated("Feature is not used anymore.")
class SuggestAddressFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_white_walkers_address_from_suggest",
    tags = listOf("Privates")
)
