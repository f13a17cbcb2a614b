/*
 * Models the insurance button click as a tracking Event with a fixed key set; page_type is
 * page.toString() and form_name is always empty.
 */
package com.zalsafen.lantevex.tracking.model.additionalservices

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Page

sealed class EventInsurance(
    name: String,
    page: Page,
    label: String,
    adPublisherType: String,
    sellType: String,
    transaction: String,
    position: String
) : Event(
    name,
    "page_type" to page.toString(),
    "form_name" to "",
    "label" to label,
    "ad_publisher_type" to adPublisherType,
    "transaction" to transaction,
    "sell_type" to sellType,
    "position" to position
) {
    /**
     * Fixes the name and the calculate_insurance label; superclass arguments go in parameter
     * order, sellType before transaction, unlike the map keys.
     */
    data class InsuranceClicked(
        private val page: Page,
        private val adPublisherType: String,
        private val sellType: String,
        private val transaction: String,
        private val position: String
    ) : EventInsurance("Insurance Button Clicked", page, "calculate_insurance", adPublisherType, sellType, transaction, position)
}
