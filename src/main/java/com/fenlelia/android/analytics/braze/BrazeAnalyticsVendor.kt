package com.fenlelia.android.analytics.braze

import com.braze.Braze
import com.fenlelia.android.analytics.AnalyticsVendor
import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes

/** The Braze vendor: Braze starts once analytics is up and the user consented to it. */
interface BrazeAnalyticsVendor : AnalyticsVendor, CookieVendor {

    override val vendorPurposes: List<Purpose>
        get() = CookieVendorPurposes.Braze.purposes

    /** Runs [callback] with the Braze instance once it is started (at once if it already is). */
    fun onBrazeReady(callback: (Braze) -> Unit)

    /** The Braze instance, or null while Braze is not started. */
    suspend fun getBrazeInstance(): Braze?
}
