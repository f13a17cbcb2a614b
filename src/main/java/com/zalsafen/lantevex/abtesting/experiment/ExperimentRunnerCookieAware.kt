/*
 * Wraps an experiment runner so that variants are only chosen by a real runner when consent for
 * the "optimizely" vendor is given. Runners come from Koin, and the one used is picked once from
 * the runningTests flag.
 */
package com.zalsafen.lantevex.abtesting.experiment

import com.fenlelia.android.abtesting.Experiment
import com.fenlelia.android.abtesting.ExperimentRunner
import com.fenlelia.android.abtesting.ExperimentVariant
import com.fenlelia.android.abtesting.debug.DebugExperimentRunner
import com.fenlelia.android.abtesting.debug.StubExperimentRunner
import com.fenlelia.android.optimizelyrunner.OptimizelyExperimentRunner
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.zalsafen.lantevex.consents.base.isVendorAllowed

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExperimentRunnerCookieAware(
    private val consentsManager: ConsentsManager,
    private val runningTests: Boolean
) : ExperimentRunner, KoinComponent {

    /**
     * Koin's inject() resolves these lazily, so a runner is only looked up when it is first read.
     */
    private val stubExperimentRunner: StubExperimentRunner by inject()
    private val debugExperimentRunner: DebugExperimentRunner by inject()
    private val prodExperimentRunner: OptimizelyExperimentRunner by inject()

    /**
     * Resolved on first getVariant call with consent and then fixed for the object's life, with
     * tests getting the stub runner and all other cases the Optimizely runner.
     */
    private val runner: ExperimentRunner by lazy {
        when {
            runningTests -> stubExperimentRunner
            else -> prodExperimentRunner
        }
    }

    // Without consent for the vendor, the first variant is always used
    override fun <T> getVariant(experiment: Experiment<T>): ExperimentVariant<T> =
        with(consentsManager) {
            // The vendor check runs on every call with consentsManager as receiver, and first()
            // throws if the experiment has no variants.
            if (isVendorAllowed("optimizely")) runner.getVariant(experiment)
            else experiment.variants.first()
        }
}
