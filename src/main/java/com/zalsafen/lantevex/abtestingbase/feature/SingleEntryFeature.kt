/*
 * Declares the Development-tagged flag SingleEntryFeature with a default value of true, passing
 * the supplied runner up to the base flag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class SingleEntryFeature(featureFlagRunner: FeatureFlagRunner) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "SingleEntryFeature",
    defaultValue = true,
    tags = listOf("Development")
) {

}
