/*
 * Reports on each scroll whether the contact form item has come into view, and where the price
 * actions should appear. A location is sent only when it differs from the last one seen; otherwise
 * Unchanged is sent. Both indices are read again on every scroll, so they can follow changes in
 * the list.
 */
package com.zalsafen.lantevex.property.ui.screen

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DetailScrollListener(
    private val contactFormIndex: () -> Int,
    private val priceActionsIndex: () -> Int,
    private val onScroll: (
        isLastItemVisible: Boolean,
        priceActionsLocation: PriceActionsLocation
    ) -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * Starts as EmbeddedInList, so a first scroll that is still inside the list reports Unchanged.
     */
    private var lastPriceActionsLocation: PriceActionsLocation =
        PriceActionsLocation.EmbeddedInList

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager =
            recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        val firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()

        val contactFormIndex = contactFormIndex()
        val priceActionsIndex = priceActionsIndex()

        // For example, with priceActionsIndex 3 and first fully visible item 4, the result is
        // InToolbar. With no fully visible item the last location is kept.
        val priceActionsLocation = if (firstCompletelyVisibleItem == RecyclerView.NO_POSITION) {
            PriceActionsLocation.Unchanged
        } else if (firstCompletelyVisibleItem > priceActionsIndex) {
            PriceActionsLocation.InToolbar
        } else {
            PriceActionsLocation.EmbeddedInList
        }
        val changedPriceActionsLocation = if (priceActionsLocation == lastPriceActionsLocation) {
            PriceActionsLocation.Unchanged
        } else {
            priceActionsLocation
        }

        if (priceActionsLocation != PriceActionsLocation.Unchanged) {
            lastPriceActionsLocation = priceActionsLocation
        }

        // isLastItemVisible is true once the last visible position reaches contactFormIndex, e.g.
        // 7 >= 7.
        onScroll(lastVisibleItem >= contactFormIndex, changedPriceActionsLocation)
    }

    enum class PriceActionsLocation {
        InToolbar,
        EmbeddedInList,
        Unchanged
    }
}
