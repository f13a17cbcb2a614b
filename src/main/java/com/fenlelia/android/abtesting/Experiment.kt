/*
 * Lists an experiment's variants; reading variant asks the runner again on each read.
 */
package com.fenlelia.android.abtesting

sealed class Experiment<out T>(
    private val experimentRunner: ExperimentRunner,
    val experimentName: String,
    val variants: List<ExperimentVariant<T>>
) {
    val variant: T
        @Suppress("UNCHECKED_CAST")
        get() = experimentRunner.getVariant(this).value
}
