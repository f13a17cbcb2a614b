/*
 * Declares the GhostBusters-tagged flag
 * ff_android_ghostbusters_action_double_click_on_detail_photos, evaluated through the given
 * runner. variation reads the flag's string "variation" property and may be null. VariationType
 * lists the two variant strings that value can be compared with.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.abtesting.FeaturePropertyDelegate

class ActionDoubleClickOnDetailPhotosFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner,
    name = "ff_android_ghostbusters_action_double_click_on_detail_photos",
    tags = listOf("GhostBusters")
) {

    val variation: String? by FeaturePropertyDelegate(
        key = "variation",
        type = String::class
    )

    enum class VariationType(val variant: String) {
        ADD_FAVORITE("variation_1"),
        SHARE("variation_2")
    }
}
