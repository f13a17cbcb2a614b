package com.fenlelia.android.analytics

import com.fenlelia.android.analytics.config.FenleliaAnalyticsConfig
import com.fenlelia.android.analytics.config.OnEventSentListener
import com.fenlelia.android.analytics.identify.IdentifyData
import com.fenlelia.android.analytics.integration.AnalyticsIntegration
import com.fenlelia.android.analytics.track.DebugTrackingEvent
import com.fenlelia.android.analytics.track.TrackingEvent

/**
 * Tracks events and identifies users.
 */
interface FenleliaAnalytics {

    /**
     * Initializes the analytics.
     *
     * @param config The configuration object.
     * @param analyticsVendors A list of [AnalyticsVendor]s.
     * @param brazeConsentProvider An instance of [BrazeConsentProvider] that tells whether non-essential
     * attributes are allowed.
     * @param analyticsIntegrations A list of [AnalyticsIntegration]s that will be used by [FenleliaAnalytics].
     * @param onEventSentListeners A list of [OnEventSentListener]s.
     */
    fun init(
        config: FenleliaAnalyticsConfig,
        analyticsVendors: List<AnalyticsVendor>,
        brazeConsentProvider: BrazeConsentProvider,
        analyticsIntegrations: List<AnalyticsIntegration> = emptyList(),
        onEventSentListeners: List<OnEventSentListener> = emptyList()
    )

    /**
     * Use this to identify a user with the given [IdentifyData].
     */
    fun identify(identifyData: IdentifyData)

    /**
     * Use this to track an event, such as the user scrolling a list, clicking a button,
     * and so on.
     */
    fun trackEvent(trackingEvent: TrackingEvent)

    /**
     * Use this to track debug events.
     */
    fun trackDebugEvent(debugTrackingEvent: DebugTrackingEvent)

    /**
     * Allows you to add new key value pairs to the analytics context.
     */
    fun appendAnalyticsContextValues(values: Map<String, Any>)

    /**
     * Resets the unique id associated with the current user.
     */
    fun reset()

    /**
     * The unique id associated with the current user.
     */
    val userId: String?

    /**
     * The anonymous identifier of the current user.
     */
    val anonymousId: String?

    /**
     * The current traits set to the user.
     */
    val traits: Map<String, Any>
}
