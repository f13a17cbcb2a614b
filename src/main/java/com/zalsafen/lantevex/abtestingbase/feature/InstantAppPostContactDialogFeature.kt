/*
 * Declares the feature flag ff_android_attract_aia_post_contact_dialog_update, tagged Attract. It
 * also exposes a variation property that is read through FeaturePropertyDelegate.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.abtesting.FeaturePropertyDelegate

class InstantAppPostContactDialogFeature(
    featureFlagRunner: FeatureFlagRunner
) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_android_attract_aia_post_contact_dialog_update",
        tags = listOf("Attract")
    ) {

    /**
     * Pairs each constant with a variant string for comparison against variation: DoubleButton
     * with variation_1 and SingleButton with variation_2.
     */
    enum class VariationType(val variant: String) {
        DoubleButton("variation_1"),
        SingleButton("variation_2")
    }

    /**
     * Read under the key "variation" as a nullable String, so callers must handle a null value.
     */
    val variation: String? by FeaturePropertyDelegate("variation", String::class)
}
