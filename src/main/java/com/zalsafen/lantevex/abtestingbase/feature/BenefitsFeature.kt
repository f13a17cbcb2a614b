/*
 * Passes the key "ab_benefits" and the values "off" and "on" to ABExperiment with the given
 * runner.
 */
package com.zalsafen.lantevex.abtestingbase.feature

import com.fenlelia.android.abtesting.ABExperiment
import com.fenlelia.android.abtesting.ExperimentRunner

class BenefitsFeature(experimentRunner: ExperimentRunner) : ABExperiment(experimentRunner,
    "ab_benefits",
    "off",
    "on")
