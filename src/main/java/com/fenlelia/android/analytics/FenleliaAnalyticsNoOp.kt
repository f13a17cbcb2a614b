package com.fenlelia.android.analytics

import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.config.OnEventSentListener
import com.fenlelia.android.analytics.identify.IdentifyData
import com.fenlelia.android.analytics.integration.AnalyticsIntegration
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.android.analytics.track.TrackingEvent

/**
 * Every call does nothing, so this can stand wherever an FenleliaAnalytics is required without
 * sending or storing anything.
 */
object FenleliaAnalyticsNoOp : FenleliaAnalytics {

    override fun init(
        config: FenleliaAnalyticsConfig,
        analyticsVendors: List<AnalyticsVendor>,
        brazeConsentProvider: BrazeConsentProvider,
        analyticsIntegrations: List<AnalyticsIntegration>,
        onEventSentListeners: List<OnEventSentListener>
    ) {
        // no op
    }

    override fun identify(identifyData: IdentifyData) {
        // no op
    }

    override fun trackEvent(trackingEvent: TrackingEvent) {
        // no op
    }

    override fun trackDebugEvent(debugTrackingEvent: DebugTrackingEvent) {
        // no op
    }

    override fun appendAnalyticsContextValues(values: Map<String, Any>) {
        // no op
    }

    override fun reset() {
        // no op
    }

    /**
     * The IDs stay null and the traits stay empty, because identify and reset change nothing.
     */
    override val userId: String? = null

    override val anonymousId: String? = null

    override val traits: Map<String, Any> = emptyMap()
}
