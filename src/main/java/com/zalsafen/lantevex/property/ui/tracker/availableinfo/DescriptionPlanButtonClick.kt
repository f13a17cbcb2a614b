/*
 * Defines a fixed construction drawing header click event for the detail page, tagged with the new
 * construction sell type and sent by DetailPhotoTracker.
 */
package com.zalsafen.lantevex.property.ui.tracker.availableinfo

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.SellType

object DescriptionPlanButtonClick : Event(
    "construction_drawing_header_clicked",
    arrayOf(
        "page_type" to "detail",
        "sell_type" to SellType.NEW_CONSTRUCTION
    )
)
