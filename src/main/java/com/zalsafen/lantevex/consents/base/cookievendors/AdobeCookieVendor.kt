/*
 * Declares Adobe analytics as a consent vendor under the id "adobe" with the AdobeAnalytics
 * purposes, while taking no action of its own when consent changes.
 */
package com.zalsafen.lantevex.consents.base.cookievendors

import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes

class AdobeCookieVendor : CookieVendor {
    override val id: String = "adobe"
    override val purposes: List<Purpose> = CookieVendorPurposes.AdobeAnalytics.purposes

    /**
     * Left empty, so allowing or denying this vendor changes nothing here.
     */
    override fun onAllow() {
        // Nothing to do
    }

    override fun onDenied() {
        // Nothing to do
    }

    companion object
}
