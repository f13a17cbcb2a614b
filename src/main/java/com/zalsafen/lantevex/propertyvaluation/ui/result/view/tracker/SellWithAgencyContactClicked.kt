/*
 * Defines the contact-click event for the sell-with-agency flow, carrying the agencies shown to
 * the user.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view.tracker

import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * The agencies list is sent as a single nested value. An empty list is still sent, since nothing
 * filters it.
 */
class SellWithAgencyContactClicked(
    agenciesList: List<String>
) : Event(
    name = "Mandates Agency Contact Button Clicked",
    extraProperties = arrayOf(
        "label" to "contact_mandates_agency",
        "channel" to Channel.MANDATES_AGENCY.toString().lowercase(),
        "page_type" to PageType.MANDATES_AGENCY.toString(),
        "agencies" to agenciesList
    )
)
