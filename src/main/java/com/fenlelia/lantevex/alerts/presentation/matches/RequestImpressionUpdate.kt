/*
 * Sends visible indices to the tracker after dropping any index past the end of its items and any
 * index whose item is not an ItemPresentationModel.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import com.fenlelia.spain.impressiontracker.LazyListItemImpressionTracker
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

internal fun requestImpressionUpdate(
    tracker: LazyListItemImpressionTracker<*>,
    visibleItemsIndex: List<Int>
) {
    tracker.requestUpdate(
        visibleItemsIndex
            .filter { visibleIndex -> visibleIndex < tracker.items.size }
            .filter { visibleIndex -> tracker.items[visibleIndex] is ItemPresentationModel }
            .toMutableList()
    )
}
