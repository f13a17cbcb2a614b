package com.fenlelia.android.analytics.optimizely.abtesting

import android.content.Context
import com.fenlelia.android.abtesting.Experiment
import com.fenlelia.android.abtesting.ExperimentRunner
import com.fenlelia.android.abtesting.ExperimentVariant
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.optimizely.OptimizelyAnalyticsVendor
import com.fenlelia.android.optimizelyrunner.OptimizelyExperimentRunner
import com.fenlelia.spain.captaincrunch.core.ConsentsManager

/**
 * Asks Optimizely for the variant only when the user consents to its cookies; otherwise the
 * experiment runs its baseline (first) variant.
 */
class CookieCompliantExperimentRunner(
    private val consentsManager: ConsentsManager,
    private val cookieVendor: OptimizelyAnalyticsVendor,
    private val analytics: FenleliaAnalytics,
    private val optimizelyIntegrationConfig: FenleliaAnalyticsConfig,
    private val context: Context
) : ExperimentRunner {

    private val optimizelyRunner = OptimizelyExperimentRunner()

    override fun <T> getVariant(experiment: Experiment<T>): ExperimentVariant<T> =
        if (cookieVendor.isAllowed()) optimizelyRunner.getVariant(experiment)
        else experiment.variants.first()
}
