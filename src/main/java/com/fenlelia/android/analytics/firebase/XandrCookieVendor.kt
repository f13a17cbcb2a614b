/*
 * Consent vendor whose purposes are read from the Xandr enum entry on each access, so that list is
 * defined in one place only.
 */
package com.fenlelia.android.analytics.firebase

import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes

object XandrCookieVendor : CookieVendor {
    override val vendorPurposes: List<Purpose>
        get() = CookieVendorPurposes.Xandr.purposes
}
