/*
 * Sends the visible indices of a lazy list to its impression tracker, keeping only tracked model
 * items.
 */
package com.fenlelia.lantevex.properties.presentation

import com.fenlelia.spain.impressiontracker.LazyListItemImpressionTracker
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

/**
 * Only send impressions for [ItemPresentationModel] items. Ignore other model types.
 */
suspend fun <T : Any> trackVisibleItems(
    itemImpressionTracker: LazyListItemImpressionTracker<T>,
    visibleItemsIndex: List<Int>,
) {
    // Indices at or past the item count are dropped first, so the lookup below stays in range.
    visibleItemsIndex
        .filter { it < itemImpressionTracker.items.size }
        .filter { itemImpressionTracker.items[it] is ItemPresentationModel }
        .run { itemImpressionTracker.requestUpdate(this.toMutableList()) }
}
