/*
 * Builds the event for a quality seal click. Channel and label are fixed, and page_type comes from
 * the caller.
 */
package com.zalsafen.lantevex.tracking.model.contact

import com.zalsafen.lantevex.tracking.model.Event

class QualitySealClicked(page: String) : Event(
    name = "Quality Seal Clicked",
    extraProperties = arrayOf(
        "channel" to "ADS".lowercase(),
        "label" to "quality_seal_clicked",
        "page_type" to page
    )
)
