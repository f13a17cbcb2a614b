/*
 * Declares the Privates-tagged flag ff_android_privates_phone_validation_after_pta, handing the
 * runner given to its constructor up to the base flag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class PhoneValidationPositionFeature(featureFlagRunner: FeatureFlagRunner) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_privates_phone_validation_after_pta",
    tags = listOf("Privates")
) {
}
