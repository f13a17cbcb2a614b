/*
 * Declares the Christmas loading flag, handing the runner, its key, a false default and a Privates
 * tag to FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ChristmasEasterEggFeature(featureFlagRunner: FeatureFlagRunner) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_android_mobile_christmas_loading",
        defaultValue = false,
        tags = listOf("Privates"),
    )
