/*
 * Close-modal event for any source other than "ValuationTool". It carries a fixed label and the
 * MANDATES_AGENCY page type, which the valuation variant does not send.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.tracker

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

class SellWithAgencyCloseModalClicked :
    Event(
        name = "Mandates Agency Close Modal Clicked",
        extraProperties =
        arrayOf(
            "label" to "mandates_agency_modal_closed",
            "page_type" to PageType.MANDATES_AGENCY.toString(),
        )
    )
