/*
 * Builds click events for the additional-services buttons. Each of the three data classes fixes
 * its own event name and label and hands page, publisher type, sell type, transaction and position
 * to the shared private constructor. That constructor turns them into seven property pairs for
 * Event, passed with version 2.
 */
package com.zalsafen.lantevex.tracking.model.additionalservices

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Page

/**
 * The pair order is fixed here whatever the argument order. The page becomes page_type through its
 * toString(), and channel is always "ads".
 */
sealed class EventInsuranceClicked private constructor(
    name: String,
    page: Page,
    label: String,
    adPublisherType: String,
    sellType: String,
    transaction: String,
    position: String
) : Event(
    name,
    *arrayOf(
        "page_type" to page.toString(),
        "label" to label,
        "ad_publisher_type" to adPublisherType,
        "transaction" to transaction,
        "sell_type" to sellType,
        "position" to position,
        "channel" to "ADS".lowercase()
    ),
    version = 2
) {
    /**
     * These private vals repeat the constructor arguments so that equals, hashCode and copy take
     * them into account; nothing else in this class reads them.
     */
    data class InsuranceClicked(
        private val page: Page,
        private val adPublisherType: String,
        private val sellType: String,
        private val transaction: String,
        private val position: String
    ) : EventInsuranceClicked(
        name = "Insurance Button Clicked",
        page = page,
        label = "calculate_insurance",
        adPublisherType = adPublisherType,
        sellType = sellType,
        transaction = transaction,
        position = position
    )

    /**
     * The label "anyvan" is the same value TenantInsuranceShowed sends as component_label, which
     * links this button's click and show events.
     */
    data class TenantInsuranceClicked(
        private val page: Page,
        private val adPublisherType: String,
        private val sellType: String,
        private val transaction: String,
        private val position: String
    ) : EventInsuranceClicked(
        name = "Tenant Insurance Button Clicked",
        page = page,
        label = "anyvan",
        adPublisherType = adPublisherType,
        sellType = sellType,
        transaction = transaction,
        position = position
    )

    data class TenantFiberClicked(
        private val page: Page,
        private val adPublisherType: String,
        private val sellType: String,
        private val transaction: String,
        private val position: String
    ) : EventInsuranceClicked(
        name = "Tenant Fiber Button Clicked",
        page = page,
        label = "tenant_fiber",
        adPublisherType = adPublisherType,
        sellType = sellType,
        transaction = transaction,
        position = position
    )
}
