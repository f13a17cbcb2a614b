/*
 * Starts the Optimizely SDK as an analytics vendor and reports experiment exposures back to
 * FenleliaAnalytics as "Experiment Viewed" events. The class also acts as a cookie vendor: it
 * declares the A/B-testing purposes and answers isAllowed with the consents manager's status for
 * this vendor.
 */
package com.fenlelia.android.analytics.optimizely

import android.content.Context
import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.track.TrackingEvent
import com.fenlelia.android.optimizelyrunner.OptimizelyClientContainer
import com.fenlelia.android.optimizelyrunner.OptimizelyInitializer
import com.fenlelia.android.optimizelyrunner.logger.OptimizelyTimberLogger
import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes

class OptimizelyAnalyticsVendor(
    private val applicationContext: Context,
    private val optimizelyConfig: OptimizelyConfig,
    private val consentsManager: ConsentsManager,
    private val clientContainer: OptimizelyClientContainer = OptimizelyClientContainer.DEFAULT
) : AnalyticsVendor, CookieVendor {

    /**
     * The getter reads the shared purpose list again on every access.
     */
    override val vendorPurposes: List<Purpose>
        get() = CookieVendorPurposes.AbTestingProvider.purposes

    override fun onInit(fenleliaAnalytics: FenleliaAnalytics) {
        // A new initializer is built on every onInit call. The logger receives isDebugBuild and
        // the SDK key comes from apiKey.
        OptimizelyInitializer(
            applicationContext,
            OptimizelyTimberLogger(optimizelyConfig.isDebugBuild),
            clientContainer = clientContainer
        ).init(
            sdkKey = optimizelyConfig.apiKey,
            onExperimentViewed = { experimentName, variationName ->
                fenleliaAnalytics.trackEvent(
                    TrackingEvent("Experiment Viewed", mapOf(
                        "experimentName" to experimentName,
                        "variationName" to variationName
                    ))
                )
            }
        )
    }

    /**
     * Only the Allowed status returns true; any other status returns false.
     */
    override fun isAllowed(): Boolean = consentsManager.getVendorStatus(this) == ConsentStatus.Allowed
}
