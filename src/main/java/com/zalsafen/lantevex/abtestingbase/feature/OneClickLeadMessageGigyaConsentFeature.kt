/*
 * Module-internal FeatureFlag carrying a single team tag and a long consent key; @Deprecated makes
 * every Kotlin reference produce a compiler warning, which signals it awaits removal.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

@Deprecated("Feature is not used anymore.")
internal class OneClickLeadMessageGigyaConsentFeature(
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_ghostbusters_one_click_lead_message_gigya_consent",
    tags = listOf("GhostBusters")
)
