/*
 * Declares the alternate theme flag with a false default and a Privates tag, plus one typed
 * variable read through a delegate.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import com.fenlelia.android.abtesting.FeaturePropertyDelegate

class MobileAlternateThemeFeature(featureFlagRunner: FeatureFlagRunner) :
    FeatureFlag(
        featureFlagRunner = featureFlagRunner,
        name = "ff_mobile_alternate_theme",
        defaultValue = false,
        tags = listOf("Privates"),
    ) {

    /**
     * Reads the flag's animation_url variable as a String, and FeaturePropertyDelegate decides how
     * the value is fetched.
     */
    val variable by FeaturePropertyDelegate<String>("animation_url", String::class)

}
