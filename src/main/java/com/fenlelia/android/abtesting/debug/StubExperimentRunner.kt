/*
 * Serves the same caller-chosen variant position for every experiment, with no storage or
 * randomness.
 */
package com.fenlelia.android.abtesting.debug

import com.fenlelia.android.abtesting.Experiment
import com.fenlelia.android.abtesting.ExperimentRunner
import com.fenlelia.android.abtesting.ExperimentVariant

/**
 * Returns, for every experiment, the variant at the position of [selectedVariant].
 */
@Suppress("unused")
class StubExperimentRunner : ExperimentRunner {
    var selectedVariant = StubVariant.BASELINE
    
    override fun <T> getVariant(experiment: Experiment<T>): ExperimentVariant<T> {
        // The ordinal is used as the list index, so BASELINE takes the first variant. Selecting C
        // (ordinal 2) on an experiment with two variants fails with "Requested variant 3 … only 2
        // are available".
        return experiment.variants.getOrNull(selectedVariant.ordinal)
            ?: error(
                "Requested variant ${selectedVariant.ordinal + 1} for ${experiment.experimentName} " +
                "when only ${experiment.variants.size} are available")
    }
}
