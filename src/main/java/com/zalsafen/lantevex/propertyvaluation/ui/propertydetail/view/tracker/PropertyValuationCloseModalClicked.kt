/*
 * Event with a fixed label that the detail tracker sends when a modal closes and the source is
 * "ValuationTool".
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.tracker

import com.zalsafen.lantevex.tracking.model.Event

class PropertyValuationCloseModalClicked :
    Event(
        name = "Property Valuation Close Modal Clicked",
        extraProperties =
        arrayOf(
            "label" to "property_valuation_modal_closed"
        )
    )
