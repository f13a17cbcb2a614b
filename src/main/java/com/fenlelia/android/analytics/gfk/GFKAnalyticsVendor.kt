/*
 * Declares an analytics vendor that is also a cookie vendor with consent purposes and receives
 * tracking events, plus a NoOp variant that ignores every event.
 */
package com.fenlelia.android.analytics.gfk

import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.android.analytics.track.TrackingEvent
import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes

internal interface GFKAnalyticsVendor : AnalyticsVendor, CookieVendor {

    fun track(trackingEvent: TrackingEvent)

    /**
     * Fits where tracking must do nothing, yet it reports the same GFK purposes so consent lookups
     * see the same vendor.
     */
    object NoOp : GFKAnalyticsVendor {
        override val vendorPurposes: List<Purpose>
            get() = CookieVendorPurposes.GFK.purposes

        override fun track(trackingEvent: TrackingEvent) {
            /* No Op */
        }
    }
}
