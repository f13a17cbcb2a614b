package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * The only flag here that passes defaultFeature = true. Limited to the AIZKOLARIS guild.
 */
internal class AiDecoInitiativeFeature (
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    runner = featureFlagRunner,
    featureFlagKey = "ff_android_ai_deco_initiative",
    defaultFeature = true,
    restrictToFeatureGuilds = listOf("AIZKOLARIS"),
)
