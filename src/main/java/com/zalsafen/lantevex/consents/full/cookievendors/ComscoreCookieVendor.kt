/*
 * Passes the consent outcome for the "comscore" vendor to an injected SdkCookieAware. Allowing
 * calls init(true), while denying calls init(false).
 */
package com.zalsafen.lantevex.consents.full.cookievendors

import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes
import com.zalsafen.lantevex.consents.base.SdkCookieAware

class ComscoreCookieVendor(
    private val sdkCookieAware: SdkCookieAware
) : CookieVendor {

    override val id: String = "comscore"
    override val purposes: List<Purpose> = CookieVendorPurposes.Comscore.purposes

    override fun onAllow() {
        sdkCookieAware.init(true)
    }

    override fun onDenied() {
        // Denial is reported through init with false, not by skipping initialisation.
        sdkCookieAware.init(false)
    }
}
