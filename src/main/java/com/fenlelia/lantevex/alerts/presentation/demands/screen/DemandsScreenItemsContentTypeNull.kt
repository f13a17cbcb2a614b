package com.fenlelia.lantevex.alerts.presentation.demands.screen

/**
 * Default content type for list items: no content type.
 */
object DemandsScreenItemsContentTypeNull : (Any?) -> Nothing? {
    /**
     * Returning null for every item puts all rows under one shared content type.
     */
    override fun invoke(any: Any?) = null
}
