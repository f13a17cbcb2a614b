package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

/**
 * The only flag here that passes defaultValue = true. Limited to the AIZKOLARIS guild.
 */
internal class AiDecoInitiativeFeature (
    featureFlagRunner: FeatureFlagRunner
) : FeatureFlag(
    featureFlagRunner = featureFlagRunner,
    name = "ff_android_ai_deco_initiative",
    defaultValue = true,
    tags = listOf("AIZKOLARIS"),
)
