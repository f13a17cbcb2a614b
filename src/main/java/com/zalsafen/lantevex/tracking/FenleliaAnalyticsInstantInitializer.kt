/*
 * Starts the analytics library in one init call. It passes along the injected config, vendor list,
 * consent provider, integration list and event-sent listeners. Nothing is filtered or copied; each
 * list, even an empty one, is forwarded as received.
 */
package com.zalsafen.lantevex.tracking

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.BrazeConsentProvider
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.config.OnEventSentListener
import com.fenlelia.android.analytics.integration.AnalyticsIntegration

class FenleliaAnalyticsInstantInitializer(
    private val fenleliaAnalytics: FenleliaAnalytics,
    private val analyticsConfig: FenleliaAnalyticsConfig,
    private val analyticsVendors: List<AnalyticsVendor>,
    private val analyticsIntegrations: List<AnalyticsIntegration>,
    private val brazeConsentProvider: BrazeConsentProvider,
    private val onEventSentListeners: List<OnEventSentListener>
) : FenleliaAnalyticsInitializer {

    override fun init() {
        // The argument order differs from the constructor: the consent provider comes before the
        // integrations. Because the types differ, swapping them would not compile.
        fenleliaAnalytics.init(
            analyticsConfig,
            analyticsVendors,
            brazeConsentProvider,
            analyticsIntegrations,
            onEventSentListeners
        )
    }
}
