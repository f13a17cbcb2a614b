/*
 * Ties search history to a consent vendor with three purposes and reports whether the consents
 * manager currently allows it.
 */
package com.zalsafen.lantevex.searchhistory.data.repository.analytics

import com.fenlelia.spain.captaincrunch.core.ConsentStatus
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import com.fenlelia.spain.captaincrunch.core.CookieVendor
import com.fenlelia.spain.captaincrunch.core.Purpose

class SearchHistoryVendor(
    private val consentsManager: ConsentsManager
) : CookieVendor {
    override val vendorPurposes: List<Purpose> = listOf(
        Purpose.DevelopAndImproveProducts,
        Purpose.SelectPersonalisedContent,
        Purpose.CreateAPersonalisedAdsProfile
    )

    /**
     * Any status other than Allowed gives false.
     */
    fun isAllowed() = consentsManager.getVendorStatus(this) == ConsentStatus.Allowed
}
