/*
 * Tracks the property valuation button on the my-ads list. Every property is a constant, so the
 * class takes no arguments.
 */
package com.zalsafen.lantevex.tracking.model.myads

import com.zalsafen.lantevex.tracking.model.Event

class EventOnlineValuation : Event(
    name = "Property Valuation Landing Button Clicked",
    "channel" to "my_account",
    "page_type" to "my_ads_list",
    "label" to "property_valuation",
)
