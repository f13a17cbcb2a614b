/*
 * Analytics event sent when the user leaves the suggestion view to go back to the valuation. It is
 * tagged with the property valuation suggest page.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Page
import java.util.Locale

internal class BackToValuationClicked : Event(
    name = "Back To Valuation Clicked",
    arrayOf(
        "page_type" to Page.PROPERTY_VALUATION_SUGGEST,
        "channel" to Channel.PROPERTY_VALUATION.toString().lowercase(Locale.ROOT),
        "label" to "back_to_valuation"
    )
)
