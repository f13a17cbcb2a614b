/*
 * Builds the tracking event for starting an AI search, with a caller-supplied label, transaction
 * and property type.
 */
package com.zalsafen.lantevex.tracking.model.aisearch

import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

class AISearchStartClickedEvent(
    private val transaction: String,
    private val propertyType: String,
    private val label: String
) : Event(
    NAME,
    arrayOf(
        "page_type" to PageType.LIST,
        "label" to label,
        "transaction" to transaction,
        "property" to propertyType,
    )
) {
    companion object {
        private const val NAME = "AI Search Start Clicked"
    }
}
