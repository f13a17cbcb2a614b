/*
 * Defines a parameterless tracking event for a click on the change-location control in AI search,
 * with fixed page type and label.
 */
package com.zalsafen.lantevex.tracking.model.aisearch

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

class AIChangeLocationClicked : Event(
    NAME,
    arrayOf(
        "page_type" to PageType.AI_SEARCH.toString(),
        "label" to "AI_change_loc"
    )
) {
    companion object {
        private const val NAME = "AI Change Location Clicked"
    }
}
