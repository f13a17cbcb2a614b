/*
 * Click event for starting a valuation simulation; the chosen simulation type sets the label, and
 * the channel is always "property_valuation".
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.tracker

import com.zalsafen.lantevex.tracking.model.Event
import java.util.Locale

class PropertyValuationSimulationButtonClicked(simulationType: SimulationType) : Event(
    name = "Property Valuation Simulation Button Clicked",
    arrayOf(
        "label" to simulationType.trackingName,
        "channel" to "PROPERTY_VALUATION".lowercase(Locale.ROOT)
    )
) {

    /**
     * Also used by SellWithAgencySimulationButtonClicked, so both channels share these label
     * values.
     */
    enum class SimulationType(val trackingName: String) {
        CadastralSimulation("cadastral_simulation"),
        AddressSimulation("address_simulation")
    }
}
