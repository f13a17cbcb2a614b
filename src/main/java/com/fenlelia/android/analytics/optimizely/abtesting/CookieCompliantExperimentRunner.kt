package com.fenlelia.android.analytics.optimizely.abtesting

import android.content.Context
import com.fenlelia.android.abtesting.Experiment
import com.fenlelia.android.abtesting.ExperimentRunner
import com.fenlelia.android.abtesting.ExperimentVariant
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.optimizelyrunner.OptimizelyClientContainer
import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.fenlelia.spain.captaincrunch.core.CookieVendor

/**
 * Puts the user in an experiment's variant only with consent to the A/B testing vendor: then the
 * started Optimizely client decides, by the user's anonymous id and the analytics' custom
 * properties. Without consent, or with no client, the user stays in the first (baseline) variant.
 */
class CookieCompliantExperimentRunner(
    private val consentsManager: ConsentsManager,
    private val cookieVendor: CookieVendor,
    private val analytics: FenleliaAnalytics,
    private val optimizelyIntegrationConfig: FenleliaAnalyticsConfig,
    private val context: Context,
    private val clientContainer: OptimizelyClientContainer = OptimizelyClientContainer.DEFAULT,
) : ExperimentRunner {

    override fun <T> getVariant(experiment: Experiment<T>): ExperimentVariant<T> {
        val client = clientContainer.client
        if (client != null && consentsManager.getVendorStatus(cookieVendor) == ConsentStatus.Allowed) {
            val variation = client.activate(
                experiment.experimentName,
                analytics.anonymousId.orEmpty(),
                optimizelyIntegrationConfig.customProperties,
            )
            experiment.variants.firstOrNull { it.name == variation }?.let { return it }
        }
        return experiment.variants.first()
    }
}
