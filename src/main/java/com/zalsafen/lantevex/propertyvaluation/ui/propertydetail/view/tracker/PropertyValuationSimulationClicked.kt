/*
 * Event for the valuation tool's simulation button, sending the user intention as its label and
 * the configuration under its own key.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.tracker

import com.zalsafen.lantevex.tracking.model.Event

class PropertyValuationSimulationClicked(userIntention: String, configuration: String) :
    Event(
        name = "Property Valuation Simulation Button Clicked",
        extraProperties = arrayOf(
            "label" to userIntention,
            "configuration" to configuration
        )
    )
