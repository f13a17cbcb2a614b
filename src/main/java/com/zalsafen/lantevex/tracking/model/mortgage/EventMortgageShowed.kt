/*
 * Defines the mortgage button impression event. It maps page, position and sell type to Event
 * properties, with the channel fixed to ads.
 */
package com.zalsafen.lantevex.tracking.model.mortgage

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Page

/**
 * No version argument is passed here, unlike the click event, so Event's behaviour for an omitted
 * version applies.
 */
sealed class EventMortgageShowed(
    name: String,
    position: String,
    page: Page,
    sellType: String
) : Event(
    name = name,
    "page_type" to page.toString(),
    "position" to position,
    "channel" to "ADS".lowercase(),
    "sell_type" to sellType
) {
    /**
     * Named arguments let the order here differ from the base constructor's parameter order.
     */
    data class BankShowed(
        val page: Page,
        val position: String,
        val sellType: String
    ) : EventMortgageShowed(
        name = "Mortgage Button Showed",
        position = position,
        sellType = sellType,
        page = page,
    )
}
