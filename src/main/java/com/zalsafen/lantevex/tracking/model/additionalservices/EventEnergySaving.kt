/*
 * Models the energy saving button click as a tracking Event with a fixed key set; page_type is
 * page.toString() and form_name is always empty.
 */
package com.zalsafen.lantevex.tracking.model.additionalservices

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Page

sealed class EventEnergySaving(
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
     * Fixes the name and label; arguments to the superclass follow its parameter order, sellType
     * before transaction, not the map's key order.
     */
    data class EnergyClicked(
        private val page: Page,
        private val adPublisherType: String,
        private val sellType: String,
        private val transaction: String,
        private val position: String
    ) : EventEnergySaving("Energy Button Clicked", page, "calculate_energy", adPublisherType, sellType, transaction, position)
}
