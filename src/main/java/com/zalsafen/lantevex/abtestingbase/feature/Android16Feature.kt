/*
 * Declares the API 36 upgrade flag, handing the runner, its key, a false default and a Development
 * tag to FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class Android16Feature(featureFlagRunner: FeatureFlagRunner) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_api_36_upgrade",
    defaultValue = false,
    tags = listOf("Development"),
)
