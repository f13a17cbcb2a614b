package com.fenlelia.android.analytics.comscore

import android.content.Context
import com.comscore.analytics.comScore
import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.fenlelia.spain.captaincrunch.core.Purpose
import com.fenlelia.spain.captaincrunch.vendors.CookieVendorPurposes

/**
 * Hands the application context to comScore once the user's consent allows it; consent is read on
 * every check, so a withdrawn consent stops it at once.
 */
class ComscoreAnalyticsVendorImpl(
    private val context: Context,
    private val consentsManager: ConsentsManager
) : ComscoreAnalyticsVendor {

    override val vendorPurposes: List<Purpose>
        get() = CookieVendorPurposes.Comscore.purposes

    override fun isAllowed(): Boolean =
        consentsManager.getVendorStatus(this) == ConsentStatus.Allowed

    override fun onConsentDefined() {
        if (isAllowed()) {
            comScore.setAppContext(context)
        }
    }
}
