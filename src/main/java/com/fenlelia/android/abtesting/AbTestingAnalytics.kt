/*
 * Reports state for tracking: the active flags and enrolled experiments as lists, plus listeners
 * for each experiment run and each enrollment change.
 */
package com.fenlelia.android.abtesting

interface AbTestingAnalytics {

    val activeFlags : List<ActiveFlag>
    val enrolledExperiments: List<ExperimentStatus>

    fun onExperimentRun(onExperimentRun: (ExperimentStatus) -> Unit)
    fun onEnrollmentChanged(onEnrollmentChanged: () -> Unit)

    data class ActiveFlag(
        val name: String
    )

    data class ExperimentStatus(
        val name: String,
        val enrolledVariant: String,
        val isParticipating: Boolean
    )
}
