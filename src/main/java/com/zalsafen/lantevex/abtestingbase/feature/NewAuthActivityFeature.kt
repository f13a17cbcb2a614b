/*
 * Module-internal FeatureFlag with key "ff_android_aizkolaris_new_auth_activity", tagged "Customer
 * Trust & Identity", evaluated through the injected FeatureFlagRunner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

internal class NewAuthActivityFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_aizkolaris_new_auth_activity",
    tags = listOf("Customer Trust & Identity")
)
