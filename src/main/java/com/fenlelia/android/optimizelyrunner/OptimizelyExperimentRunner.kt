package com.fenlelia.android.optimizelyrunner

import com.fenlelia.android.abtesting.Experiment
import com.fenlelia.android.abtesting.ExperimentRunner
import com.fenlelia.android.abtesting.ExperimentVariant

/**
 * With no Optimizely datafile (see [OptimizelyClientContainer]) every experiment runs its
 * baseline, the first variant.
 */
class OptimizelyExperimentRunner : ExperimentRunner {

    override fun <T> getVariant(experiment: Experiment<T>): ExperimentVariant<T> =
        experiment.variants.first()
}
