/*
 * Declares a feature flag with a fixed name and tag, adding a method that reports its state as a
 * label.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class ShowAdDisclaimerFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_adit_show_ad_disclaimer",
    tags = listOf("Advertising")
) {

    /**
     * Maps isEnabled to a suffix, so an enabled flag yields show_ad_disclaimer_fc-on and a
     * disabled one yields show_ad_disclaimer_fc-off.
     */
    fun segmentationValue(): String {
        val status = if (isEnabled()) "on" else "off"
        return "show_ad_disclaimer_fc-$status"
    }
}
