/*
 * Defines the mortgage button click event. A sealed base maps its constructor arguments to named
 * string properties on Event, and each subclass fixes the event name and label.
 */
package com.zalsafen.lantevex.tracking.model.mortgage

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Page

/**
 * Passes seven properties in a fixed order, plus version = 2. The channel is always the lowercased
 * literal, so it is sent as ads.
 */
sealed class EventMortgageClicked(
    name: String,
    page: Page,
    label: String,
    adPublisherType: String,
    position: String,
    sellType: String,
    transaction: String
) : Event(
    name,
    "page_type" to page.toString(),
    "label" to label,
    "ad_publisher_type" to adPublisherType,
    "transaction" to transaction,
    "sell_type" to sellType,
    "position" to position,
    "channel" to "ADS".lowercase(),
    version = 2
) {
    /**
     * Data class, so two clicks with equal page, publisher type, position, sell type and
     * transaction compare equal. The label is always compare_mortgages.
     */
    data class BankClicked(
        val page: Page,
        val adPublisherType: String,
        val position: String,
        val sellType: String,
        val transaction: String
    ) : EventMortgageClicked(
        name = "Mortgage Button Clicked",
        page = page,
        label = "compare_mortgages",
        adPublisherType = adPublisherType,
        position = position,
        sellType = sellType,
        transaction = transaction
    )
}
