/*
 * Declares a feature flag bound to the given runner under a fixed name and one tag; all its
 * behaviour is inherited from FeatureFlag.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

class CallButtonContactFormPositionFeatureFlag(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_ghostbusters_call_button_contact_form_position",
    tags = listOf("GhostBusters")
)
