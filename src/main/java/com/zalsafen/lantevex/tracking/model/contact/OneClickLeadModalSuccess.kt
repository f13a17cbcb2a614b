/*
 * Builds the event for a completed one-click lead modal. It sends the same properties as the
 * shown-modal event, plus the chosen configuration, and each enum goes out as its lowercase name.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event

class OneClickLeadModalSuccess(
    page: String,
    configuration: OneClickLeadConfiguration,
    label: OneClickLeadLabel
) : Event(
    name = "One Click Lead Modal Success",
    extraProperties = arrayOf(
        "channel" to "ADS".lowercase(),
        "configuration" to configuration.toString(),
        "modal_label" to label.toString(),
        "page_type" to page
    )
)
