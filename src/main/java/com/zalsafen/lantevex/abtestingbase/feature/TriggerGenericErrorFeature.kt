package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * The flag name and segment are passed to FeatureFlag exactly as written.
 */
class TriggerGenericErrorFeature(
    featureFlagRunner: FeatureFlagRunner,
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_accomplishment_trigger_generic_error",
    tags = listOf("Accomplishment"),
)
