/*
 * Turns an Adjust attribution into an "Install Attributed" tracking event, nesting network,
 * campaign, click label, creative and ad group under a campaign map.
 */
package com.fenlelia.android.analytics.adjust

import com.fenlelia.android.analytics.FenleliaAnalytics
import com.fenlelia.android.analytics.track.TrackingEvent
import com.adjust.sdk.AdjustAttribution
import com.segment.analytics.Properties

class AdjustConversionTrackerImpl : AdjustConversionTracker {
    override fun sendInstallAttributedEvent(analytics: FenleliaAnalytics, attributionData: AdjustAttribution) {
        // Missing campaign fields become empty strings, so every key is always present.
        val campaign = mapOf(
                "source" to (attributionData.network ?: ""),
                "name" to (attributionData.campaign ?: ""),
                "content" to (attributionData.clickLabel ?: ""),
                "ad_creative" to (attributionData.creative ?: ""),
                "adGroup" to (attributionData.adgroup ?: "")
        )

        // Tracker token and name are passed as they are, with no empty-string fallback.
        val properties = Properties()
                .putValue("provider", "Adjust")
                .putValue("trackerToken", attributionData.trackerToken)
                .putValue("trackerName", attributionData.trackerName)
                .putValue("campaign", campaign)

        // Sent through the analytics instance given by the caller.
        val trackingEvent = TrackingEvent("Install Attributed", properties)
        analytics.trackEvent(trackingEvent)
    }
}
