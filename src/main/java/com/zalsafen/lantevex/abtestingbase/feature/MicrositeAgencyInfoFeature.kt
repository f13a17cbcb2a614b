/*
 * Declares the microsite agency info flag, handing the runner, its key, a false default and a
 * Monetization tag to FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class MicrositeAgencyInfoFeature(featureFlagRunner: FeatureFlagRunner) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_midas_microsite_agency_info",
    defaultValue = false,
    tags = listOf("Monetization"),
)
