/*
 * Declares an experiment by passing its runner, the experiment key and three option names, in
 * order, to ABCExperiment.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.ABCExperiment
import com.fenlelia.android.abtesting.ExperimentRunner

class DemandNotAvailableFeature(experimentRunner: ExperimentRunner) : ABCExperiment(
    experimentRunner,
    "abtest2_demand_not_available",
    "original",
    "recommendations",
    "show_results"
)
