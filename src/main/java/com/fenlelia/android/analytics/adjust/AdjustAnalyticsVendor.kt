/*
 * Combines the analytics vendor and consent-governed cookie vendor roles for Adjust, and adds a
 * request to forget the current user; NoOp implements it with a forgetUser that does nothing.
 */
package com.fenlelia.android.analytics.adjust

import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes

/**
 * A [CookieVendor] and [AnalyticsVendor] that integrates with Adjust
 */
interface AdjustAnalyticsVendor : AnalyticsVendor, CookieVendor {
    fun forgetUser()

    override val vendorPurposes: List<Purpose>
        get() = CookieVendorPurposes.Appsflyer.purposes

    object NoOp : AdjustAnalyticsVendor {
        override fun forgetUser() {
            // Do nothing
        }
    }
}
