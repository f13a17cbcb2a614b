/*
 * Declares Optimizely as a consent vendor under the id "optimizely" and takes no action on allow
 * or deny.
 */
package com.zalsafen.lantevex.consents.full.cookievendors

import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes

class OptimizelyCookieVendor : CookieVendor {
    override val id: String = "optimizely"
    /**
     * Purposes come from the generic AbTestingProvider entry.
     */
    override val purposes: List<Purpose> = CookieVendorPurposes.AbTestingProvider.purposes

    override fun onAllow() {
        // nothing to do
    }

    override fun onDenied() {
        // nothing to do
    }

    companion object
}
