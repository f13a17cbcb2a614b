/*
 * Click event for the agency simulation button, tagged with the agency page type.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.tracker

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

/**
 * userIntention is sent under the "label" key, and both strings pass through unchanged.
 */
internal class SellWithAgencySimulationClicked(
    userIntention: String,
    configuration: String,
) : Event(
    "Mandates Agency Interest Button Clicked",
    "page_type" to PageType.MANDATES_AGENCY.toString(),
    "label" to userIntention,
    "configuration" to configuration
)
