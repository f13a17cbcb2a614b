/*
 * Passes the consent outcome for the "braze" vendor to an injected SdkCookieAware. Allowing calls
 * init(true), while denying calls init(false).
 */
package com.zalsafen.lantevex.consents.full.cookievendors

import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes
import com.zalsafen.lantevex.consents.base.SdkCookieAware

class BrazeCookieVendor(
    private val sdkCookieAware: SdkCookieAware
) : CookieVendor {

    override val id: String = "braze"
    override val purposes: List<Purpose> = CookieVendorPurposes.Braze.purposes

    override fun onAllow() {
        sdkCookieAware.init(true)
    }

    /**
     * Init runs on both paths, and only the flag tells allow and deny apart.
     */
    override fun onDenied() {
        sdkCookieAware.init(false)
    }

    companion object
}
