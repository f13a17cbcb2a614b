/*
 * Passes the key "ab_onboardFlow" and the values "old" and "new" to ABExperiment with the runner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.ABExperiment
import com.fenlelia.android.abtesting.ExperimentRunner

class OnboardFlowFeature(experimentRunner: ExperimentRunner) : ABExperiment(experimentRunner,
    "ab_onboardFlow",
    "old",
    "new")
