/*
 * Builds the flat string map used by the data layer on a property detail advertising page. It
 * chains basic, user and detail params, then the section and page type, the ad publisher type and
 * a fixed test_ab value.
 */
package com.zalsafen.lantevex.tracker.dataLayer

import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.zalsafen.lantevex.base.tracker.DataLayer

class DetailAdvertisingDataLayerMapper {

    fun map(
        detailDataLayer: String,
        purchaseType: PurchaseType
    ): Map<String, String> {
        // advertising_section is on only for NEW_HOUSING and tv for any other purchase type, so a
        // PurchaseType.NEW_HOUSING detail yields on.
        return DataLayer.Builder()
            .withBasicParams()
            .withUserParams()
            .withParams(detailDataLayer)
            .withParams(
                mapOf(
                    "advertising_section" to if (purchaseType == PurchaseType.NEW_HOUSING) "on" else "tv",
                    "page_type" to DataLayer.PageType.DETAIL.toString()
                )
            )
            .withAdPublisherTypeId(detailDataLayer)
            .withParams(initMortgageAbTest())
            .build()

    }

    private fun initMortgageAbTest() = mapOf(
        "test_ab" to "no_mortgage"
    )

    companion object
}
