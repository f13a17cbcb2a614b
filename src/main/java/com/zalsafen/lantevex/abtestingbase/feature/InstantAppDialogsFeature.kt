/*
 * Declares a feature flag that also reads a nullable string property under the key "variation". An
 * enum lists the variant strings that this property is compared against.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.abtesting.FeaturePropertyDelegate

class InstantAppDialogsFeature (
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_attract_aia_hooks_update",
    tags = listOf("Attract")
) {

    /**
     * Null when the runner supplies no value.
     */
    val variation: String? by FeaturePropertyDelegate("variation", String::class)

    enum class VariationType(val variant: String) {
        DoubleButton("variation_1"),
        SingleButton("variation_2"),
        SingleButtonAndIcon("variation_3")
    }
}
