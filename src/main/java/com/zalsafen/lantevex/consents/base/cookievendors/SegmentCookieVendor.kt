/*
 * Declares Segment as a consent vendor with the Segment purposes, while doing nothing itself when
 * consent is allowed or denied.
 */
package com.zalsafen.lantevex.consents.base.cookievendors

import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes

class SegmentCookieVendor : CookieVendor {
    /**
     * Written with a capital S, unlike the lowercase ids of the other vendors.
     */
    override val id: String = "Segment"
    override val purposes: List<Purpose> = CookieVendorPurposes.Segment.purposes

    /**
     * Both callbacks are empty.
     */
    override fun onAllow() {
        // Nothing to do
    }

    override fun onDenied() {
        // Nothing to do
    }

    companion object
}
