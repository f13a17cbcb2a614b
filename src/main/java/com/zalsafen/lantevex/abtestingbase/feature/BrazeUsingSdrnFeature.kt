/*
 * Defines a feature flag built with no arguments: the base class gets a runner that throws when
 * queried, so isEnabled asks the runner Koin injects lazily on first use.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BrazeUsingSdrnFeature : FeatureFlag(
    featureFlagRunner = DummyFeatureFlagRunner(),
    name = "ff_android_braze_using_SDRN_userId",
    tags = listOf("Onboarding")
), KoinComponent {

    private val realFeatureFlagRunner: FeatureFlagRunner by inject()

    override fun isEnabled(): Boolean {
        return realFeatureFlagRunner.isFlagEnabled(this)
    }

}
