/*
 * Builds the event for a shown one-click lead modal, with channel "ads", the lowercased label and
 * the caller's page type.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event

class OneClickLeadModalShowed(page: String, label: OneClickLeadLabel) : Event(
    name = "One Click Lead Modal Showed",
    extraProperties = arrayOf(
        "channel" to "ADS".lowercase(),
        "modal_label" to label.toString(),
        "page_type" to page
    )
)
