package com.fenlelia.android.analytics.config

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.track.TrackingEvent

/**
 * When an opened deep link carries a campaign parameter (xtor, stc or ipromo), keeps it in the
 * analytics context, so the events that follow carry the marketing channel the user came from.
 */
class MarketingChannelTrackerOnEventSentListener : OnEventSentListener {

    override fun onEventSent(analytics: FenleliaAnalytics, trackingEvent: TrackingEvent) {
        if (trackingEvent.name != DEEP_LINK_OPENED_EVENT) return
        val channel = CAMPAIGN_KEYS.firstNotNullOfOrNull { key ->
            trackingEvent.properties[key]?.toString()?.takeIf { it.isNotEmpty() }?.let { key to it }
        } ?: return
        analytics.appendAnalyticsContextValues(
            mapOf(MARKETING_CHANNEL_KEY to channel.first, MARKETING_CHANNEL_VALUE_KEY to channel.second)
        )
    }

    private companion object {
        const val DEEP_LINK_OPENED_EVENT = "Deep Link Opened"
        const val MARKETING_CHANNEL_KEY = "marketing_channel"
        const val MARKETING_CHANNEL_VALUE_KEY = "marketing_channel_value"
        val CAMPAIGN_KEYS = listOf("xtor", "stc", "ipromo")
    }
}
