/*
 * Lets a debug build force an experiment's variant through SharedPreferences and otherwise defers
 * to the wrapped runner. overrideExperiment stores the variant's position in the experiment's
 * variants list under the experiment name. getVariant reads that position back, and
 * deleteOverriddenExperiment removes it so the wrapped runner answers again.
 */
package com.fenlelia.android.abtesting.debug

import android.content.SharedPreferences
import com.fenlelia.android.abtesting.Experiment
import com.fenlelia.android.abtesting.ExperimentRunner
import com.fenlelia.android.abtesting.ExperimentVariant

internal open class DebugExperimentRunner(
    val defaultExperimentRunner: ExperimentRunner,
    private val sharedPreferences: SharedPreferences
) : ExperimentRunner {
    override fun <T> getVariant(experiment: Experiment<T>): ExperimentVariant<T> {
        return if (sharedPreferences.contains(experiment.experimentName)) {
            val index = sharedPreferences.getInt(experiment.experimentName, 0)
            // The stored number is a list position, so an override points at the same variant only
            // while the variants list keeps its order; for example, a stored 1 picks the second
            // variant.
            experiment.variants[index]
        } else defaultExperimentRunner.getVariant(experiment)
    }

    fun isExperimentOverridden(experiment: Experiment<*>): Boolean {
        return sharedPreferences.contains(experiment.experimentName)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so a following
     * getVariant already sees the new value.
     */
    fun overrideExperiment(experiment: Experiment<*>, variant: ExperimentVariant<*>) {
        sharedPreferences.edit()
            .putInt(experiment.experimentName, experiment.variants.indexOf(variant))
            .apply()
    }

    fun deleteOverriddenExperiment(experiment: Experiment<*>) {
        sharedPreferences.edit()
            .remove(experiment.experimentName)
            .apply()
    }
}
