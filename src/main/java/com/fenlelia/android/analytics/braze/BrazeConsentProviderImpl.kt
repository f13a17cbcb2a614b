package com.fenlelia.android.analytics.braze

import com.fenlelia.android.analytics.BrazeConsentProvider
import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager

/** Non-essential attributes go to Braze only while the user consents to the Braze vendor. */
class BrazeConsentProviderImpl(
    private val consentsManager: ConsentsManager,
    private val brazeAnalyticsVendor: BrazeAnalyticsVendor,
) : BrazeConsentProvider {
    override fun shouldAllowNonEssentialAttributes(): Boolean =
        consentsManager.getVendorStatus(brazeAnalyticsVendor) == ConsentStatus.Allowed
}
