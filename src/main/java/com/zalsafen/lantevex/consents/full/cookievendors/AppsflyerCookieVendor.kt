/*
 * Passes the consent outcome for the "appsflyer" vendor to an injected SdkCookieAware. Allowing
 * calls init(true) and denying calls init(false), so the wrapped SDK receives consent as a flag.
 */
package com.zalsafen.lantevex.consents.full.cookievendors

import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes
import com.zalsafen.lantevex.consents.base.SdkCookieAware

class AppsflyerCookieVendor(
    private val sdkCookieAware: SdkCookieAware
) : CookieVendor {

    override val id: String = "appsflyer"
    override val purposes: List<Purpose> = CookieVendorPurposes.Appsflyer.purposes

    override fun onAllow() {
        sdkCookieAware.init(true)
    }

    /**
     * Denial still calls init rather than skipping it, so the SDK is told that consent is off.
     */
    override fun onDenied() {
        sdkCookieAware.init(false)
    }

    companion object
}
