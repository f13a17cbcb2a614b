/*
 * Declares the Privates-tagged flag ff_android_privates_pta_draft, passing the runner given to its
 * constructor up to the base flag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class PtaDraftFeature(
    featureFlagRunner: FeatureFlagRunner,
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_privates_pta_draft",
    tags = listOf("Privates"),
)
