/*
 * Starts FenleliaAnalytics with the injected config, vendors, integrations and event-sent
 * listeners. The Braze vendor and the consents manager are not passed on directly. Instead they
 * are combined into a BrazeConsentProviderImpl, and that object is handed to init together with
 * the other arguments.
 */
package com.zalsafen.lantevex.tracking.common

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.braze.BrazeAnalyticsVendor
import com.fenlelia.android.analytics.braze.BrazeConsentProviderImpl
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.config.OnEventSentListener
import com.fenlelia.android.analytics.integration.AnalyticsIntegration
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.zalsafen.lantevex.tracking.FenleliaAnalyticsInitializer

/**
 * Gathers the analytics config, vendors, integrations and listeners so they are all handed to
 * FenleliaAnalytics in one init call.
 */
class FenleliaAnalyticsInitializerImpl(
    private val fenleliaAnalytics: FenleliaAnalytics,
    private val analyticsConfig: FenleliaAnalyticsConfig,
    private val analyticsVendors: List<AnalyticsVendor>,
    private val analyticsIntegrations: List<AnalyticsIntegration>,
    private val consentsManager: ConsentsManager,
    private val brazeVendor: BrazeAnalyticsVendor,
    private val onEventSentListeners: List<OnEventSentListener>
) : FenleliaAnalyticsInitializer {

    /**
     * Each call builds a new BrazeConsentProviderImpl and calls fenleliaAnalytics.init again, and
     * the argument order must match the library's init signature.
     */
    override fun init() {
        fenleliaAnalytics.init(
            analyticsConfig,
            analyticsVendors,
            BrazeConsentProviderImpl(consentsManager, brazeVendor),
            analyticsIntegrations,
            onEventSentListeners
        )
    }
}
