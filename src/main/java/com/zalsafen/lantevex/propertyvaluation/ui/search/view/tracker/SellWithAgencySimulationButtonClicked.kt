/*
 * Sell-with-agency counterpart of the valuation simulation click. It reuses the same
 * SimulationType labels but reports the "mandates_agency" channel and the mandates-agency page
 * type, so the two flows stay separate in analytics.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker

import com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker.PropertyValuationSimulationButtonClicked.SimulationType
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType
import java.util.Locale

internal class SellWithAgencySimulationButtonClicked(simulationType: SimulationType) : Event(
    name = "Mandates Agency Simulation Button Clicked",
    arrayOf(
        "label" to simulationType.trackingName,
        "channel" to "MANDATES_AGENCY".lowercase(Locale.ROOT),
        "page_type" to PageType.MANDATES_AGENCY.toString()
    )
)
