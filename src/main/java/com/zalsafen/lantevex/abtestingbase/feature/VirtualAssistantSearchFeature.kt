/*
 * Declares the FeatureFlag "ff_android_virtual_assistant_search" under the "Development" tag,
 * delegating its evaluation to the supplied FeatureFlagRunner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class VirtualAssistantSearchFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_virtual_assistant_search",
    tags = listOf("Development")
)
