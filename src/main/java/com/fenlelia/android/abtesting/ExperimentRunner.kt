package com.fenlelia.android.abtesting

/**
 * Tells which variant of an experiment the user is in.
 */
interface ExperimentRunner {
    fun <T> getVariant(experiment: Experiment<T>): ExperimentVariant<T>
}
