/*
 * Starts the analytics library with everything injected at construction. The config, vendor list,
 * integration list and event-sent listeners go through to a single FenleliaAnalytics.init call,
 * along with a Braze consent provider built from the consents manager and the Braze vendor.
 * Nothing reaches the library until init is invoked, and each init call builds a new consent
 * provider and repeats the library setup.
 */
package com.zalsafen.lantevex.tracking.installed

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.braze.BrazeAnalyticsVendor
import com.fenlelia.android.analytics.braze.BrazeConsentProviderImpl
import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.config.OnEventSentListener
import com.fenlelia.android.analytics.integration.AnalyticsIntegration
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.zalsafen.lantevex.tracking.FenleliaAnalyticsInitializer

class FenleliaAnalyticsInstalledInitializer(
    private val fenleliaAnalytics: FenleliaAnalytics,
    private val analyticsConfig: FenleliaAnalyticsConfig,
    analyticsVendors: List<@JvmSuppressWildcards AnalyticsVendor>,
    analyticsIntegrations: List<@JvmSuppressWildcards AnalyticsIntegration>,
    private val consentsManager: ConsentsManager,
    private val brazeVendor: BrazeAnalyticsVendor,
    onEventSentListeners: List<@JvmSuppressWildcards OnEventSentListener>
) : FenleliaAnalyticsInitializer {

  /**
   * The lists are stored and forwarded as given, so an empty injected list reaches init empty.
   */
  private val analyticsVendors = analyticsVendors
  private val analyticsIntegrations = analyticsIntegrations
  private val onEventSentListeners = onEventSentListeners

  override fun init() {
    fenleliaAnalytics.init(
        analyticsConfig,
        analyticsVendors,
        BrazeConsentProviderImpl(
            consentsManager,
            brazeVendor
        ),
        analyticsIntegrations,
        onEventSentListeners
    )
  }
}
