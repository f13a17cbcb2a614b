package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.abtesting.FeaturePropertyDelegate

class ActionDoubleClickOnDetailPhotosFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner,
    key = "ff_android_ghostbusters_action_double_click_on_detail_photos",
    campaignsFilter = listOf("GhostBusters")
) {

    val variation: String by FeaturePropertyDelegate(
        key = "variation",
        type = String::class
    )

    enum class VariationType(val variant: String) {
        ADD_FAVORITE("variation_1"),
        SHARE("variation_2")
    }
}
