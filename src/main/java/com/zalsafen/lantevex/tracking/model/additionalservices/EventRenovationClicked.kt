/*
 * Builds the tracking event for a click on the renovation button by packing the page, label,
 * publisher type, transaction, sell type and position into key/value pairs handed to Event. The
 * sealed parent assembles the pairs, and its single nested data class fixes the event name and
 * label so callers supply only the varying values.
 */
package com.zalsafen.lantevex.tracking.model.additionalservices

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Page
import java.util.Locale

private const val KEY_RENOVATION_BUTTON_AD_PUBLISHER_TYPE = "ad_publisher_type"
private const val KEY_RENOVATION_BUTTON_TRANSACTION = "transaction"
private const val KEY_RENOVATION_BUTTON_SELL_TYPE = "sell_type"
private const val KEY_RENOVATION_BUTTON_POSITION = "position"

/**
 * The pairs go to Event in this fixed order, and page is sent through toString. The channel is
 * lowercased with Locale.ROOT, so it stays "ads" under any device locale, including Turkish.
 */
sealed class EventRenovationClicked(
    name: String,
    page: Page,
    label: String,
    adPublisherType: String,
    sellType: String,
    transaction: String,
    position: String
) : Event(
    name,
    extraProperties = arrayOf(
        "page_type" to page.toString(),
        "label" to label,
        KEY_RENOVATION_BUTTON_AD_PUBLISHER_TYPE to adPublisherType,
        KEY_RENOVATION_BUTTON_TRANSACTION to transaction,
        KEY_RENOVATION_BUTTON_SELL_TYPE to sellType,
        KEY_RENOVATION_BUTTON_POSITION to position,
        "channel" to "ADS".lowercase(Locale.ROOT)
    ),
    2
) {
    /**
     * Supplies the name and the "compare_renovations" label, leaving five values to callers; as a
     * data class, equal values give equal events.
     */
    data class RenovationClicked(
        private val page: Page,
        private val adPublisherType: String,
        private val sellType: String,
        private val transaction: String,
        private val position: String
    ) : EventRenovationClicked(
        "Renovation Button Clicked",
        page,
        "compare_renovations",
        adPublisherType,
        sellType,
        transaction,
        position
    )
}
