/*
 * Builds the event sent when the renovation button is shown, carrying only the page type, the sell
 * type and the channel "ads". Unlike the click event, no third argument is passed to Event.
 */
package com.zalsafen.lantevex.tracking.model.additionalservices

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Page
import java.util.Locale

private const val KEY_RENOVATION_BUTTON_SELL_TYPE = "sell_type"

sealed class EventRenovationShowed(
    name: String,
    page: Page,
    sellType: String
) : Event(
    name,
    extraProperties = arrayOf(
        "page_type" to page.toString(),
        KEY_RENOVATION_BUTTON_SELL_TYPE to sellType,
        "channel" to "ADS".lowercase(Locale.ROOT)
    )
) {
    /**
     * Fixes the event name, so callers pass only the page and the sell type.
     */
    data class RenovationShowed(
        private val page: Page,
        private val sellType: String
    ) : EventRenovationShowed(
        "Renovation Button Showed",
        page,
        sellType
    )
}
