/*
 * Implements the flag runner by throwing IllegalStateException from every isFlagEnabled call, so
 * it must never be asked for a flag's value.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.FeatureFlag
import com.fenlelia.android.abtesting.FeatureFlagRunner

internal class DummyFeatureFlagRunner : FeatureFlagRunner {

    override fun isFlagEnabled(featureFlag: FeatureFlag): Boolean {
        error("Dummy runner called. This should not happen")
    }

}
