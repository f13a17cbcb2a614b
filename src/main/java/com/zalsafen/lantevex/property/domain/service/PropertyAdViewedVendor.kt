/*
 * Acts as a cookie vendor with three declared purposes; isAllowed asks the consents manager for
 * this vendor's status and returns true only for Allowed, false for any other status.
 */
package com.zalsafen.lantevex.property.domain.service

import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose

class PropertyAdViewedVendor(private val consentsManager: ConsentsManager) : CookieVendor {

    override val vendorPurposes: List<Purpose> = listOf(
        Purpose.DevelopAndImproveProducts,
        Purpose.SelectPersonalisedContent,
        Purpose.CreateAPersonalisedAdsProfile
    )

    fun isAllowed() =
        consentsManager.getVendorStatus(this) == ConsentStatus.Allowed
}
