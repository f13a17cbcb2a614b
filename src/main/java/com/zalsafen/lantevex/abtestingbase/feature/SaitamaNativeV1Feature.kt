/*
 * Declares a feature flag built on the supplied runner, identified by a constant name and a single
 * tag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class SaitamaNativeV1Feature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_adit_saitama_native_v1",
    tags = listOf("Advertising")
)
