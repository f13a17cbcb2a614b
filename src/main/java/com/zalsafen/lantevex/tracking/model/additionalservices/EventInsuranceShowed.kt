/*
 * Builds show events for the same additional-services buttons. Each data class supplies a fixed
 * name, and the tenant buttons also supply a fixed component label. The private constructor packs
 * everything into seven property pairs for Event, without the version argument that the click
 * events pass.
 */
package com.zalsafen.lantevex.tracking.model.additionalservices

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Page

/**
 * The three trailing parameters default to null. As a result, InsuranceShowed still builds pairs
 * for ad_publisher_type, component_label and position, each with a null value.
 */
sealed class EventInsuranceShowed private constructor(
    name: String,
    page: Page,
    sellType: String,
    transaction: String,
    adPublisherType: String? = null,
    componentLabel: String? = null,
    position: String? = null
) : Event(
    name,
    *arrayOf(
        "page_type" to page.toString(),
        "transaction" to transaction,
        "sell_type" to sellType,
        "channel" to "ADS".lowercase(),
        "ad_publisher_type" to adPublisherType,
        "component_label" to componentLabel,
        "position" to position
    )
) {
    data class InsuranceShowed(
        private val page: Page,
        private val sellType: String,
        private val transaction: String
    ) : EventInsuranceShowed(
        name = "Insurance Button Showed",
        page = page,
        sellType = sellType,
        transaction = transaction
    )

    /**
     * The nullable adPublisherType and position are passed through unchanged, so a null from the
     * caller produces a null-valued pair.
     */
    data class TenantInsuranceShowed(
        private val page: Page,
        private val sellType: String,
        private val transaction: String,
        private val adPublisherType: String?,
        private val position: String?
    ) : EventInsuranceShowed(
        name = "Tenant Insurance Button Showed",
        page = page,
        sellType = sellType,
        transaction = transaction,
        adPublisherType = adPublisherType,
        componentLabel = "anyvan",
        position = position
    )

    /**
     * Differs from TenantInsuranceShowed only in its name and in the component_label
     * "tenant_fiber", which matches TenantFiberClicked's label.
     */
    data class TenantFiberShowed(
        private val page: Page,
        private val sellType: String,
        private val transaction: String,
        private val adPublisherType: String?,
        private val position: String?
    ) : EventInsuranceShowed(
        name = "Tenant Fiber Button Showed",
        page = page,
        sellType = sellType,
        transaction = transaction,
        adPublisherType = adPublisherType,
        componentLabel = "tenant_fiber",
        position = position
    )
}
