/*
 * Adds page context to outgoing analytics events. An event whose name ends in Viewed stores its
 * page_type and page_name, and each later event gains that page_type if it has none, plus the page
 * name as page_name_origin. The stored values are mutable per-instance state, so the result
 * depends on the order events arrive.
 */
package com.zalsafen.lantevex.tracking.vendor

import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.track.TrackingEvent

internal class GA4AnalyticsVendor : AnalyticsVendor {

    private var storedPageType: String? = null
    private var storedPageName: String? = null

    override suspend fun interceptEvent(trackingEvent: TrackingEvent): TrackingEvent {
        val event = super.interceptEvent(trackingEvent)

        // Page events pass through unchanged; one lacking these string properties resets the
        // stored values to null.
        if (event.name.endsWith(GA4_PAGE_EVENT_SUFFIX)) {
            storedPageType = event.properties[GA4_PAGE_TYPE_PARAMETER_NAME] as? String
            storedPageName = event.properties[GA4_PAGE_NAME_PARAMETER_NAME] as? String
            return event
        }

        val newProperties = event.properties.toMutableMap()

        if (!newProperties.containsKey(GA4_PAGE_TYPE_PARAMETER_NAME)) {
            storedPageType?.let { newProperties[GA4_PAGE_TYPE_PARAMETER_NAME] = it }
        }

        // Unlike page_type, page_name_origin is overwritten even if the event already carries it.
        storedPageName?.let { newProperties[GA4_PAGE_NAME_ORIGIN_PARAMETER_NAME] = it }

        return event.copy(properties = newProperties)
    }

    private companion object {
        const val GA4_PAGE_EVENT_SUFFIX = "Viewed"
        const val GA4_PAGE_NAME_PARAMETER_NAME = "page_name"
        const val GA4_PAGE_TYPE_PARAMETER_NAME = "page_type"
        const val GA4_PAGE_NAME_ORIGIN_PARAMETER_NAME = "page_name_origin"
    }
}
