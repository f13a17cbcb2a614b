/*
 * Declares a FeatureFlag under key "ff_android_adit_mushroom" tagged "Advertising"; the
 * @Deprecated annotation makes every Kotlin reference produce a compiler warning.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

@Deprecated("Feature is not used anymore.")
class MushroomFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_adit_mushroom",
    tags = listOf("Advertising")
)
