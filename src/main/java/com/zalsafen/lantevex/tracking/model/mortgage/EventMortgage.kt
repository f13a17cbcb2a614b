/*
 * Mortgage-simulation tracking events share one sealed base that turns its constructor arguments
 * into named property pairs passed to Event. Every event is tagged with the mortgage simulation
 * form name. Each subclass fixes the event name and label and forwards the remaining values.
 */
package com.zalsafen.lantevex.tracking.model.mortgage

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.FormName
import com.zalsafen.lantevex.tracking.model.Page

sealed class EventMortgage(
    name: String,
    page: Page,
    label: String,
    adPublisherType: String,
    position: String,
    sellType: String,
    transaction: String
) : Event(
    name = name,
    "page_type" to page.toString(),
    "form_name" to FormName.MORTGAGE_SIMULATION.toString(),
    "label" to label,
    "ad_publisher_type" to adPublisherType,
    "transaction" to transaction,
    "sell_type" to sellType,
    "position" to position
) {

    /**
     * Only page is required; the defaults describe a private publisher, a second-hand sale and the
     * lower position.
     */
    data class BankClicked(
        private val page: Page,
        private val adPublisherType: String = "PRIVATE",
        private val position: String = "down",
        private val sellType: String = "SECOND_HAND",
        private val transaction: String = "SALE"
    ) : EventMortgage(
        name = "Mortgage Button Clicked",
        page = page,
        label = "compare_mortgages",
        adPublisherType = adPublisherType,
        position = position,
        sellType = sellType,
        transaction = transaction
    )
}
