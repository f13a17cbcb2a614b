/*
 * Serves as a stateless listener for detected impressions that does nothing, for places that
 * require such a callback.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

object ItemImpressionListener : (ItemImpression<ItemPresentationModel>) -> Unit {
    override fun invoke(it: ItemImpression<ItemPresentationModel>) {
        // Single detected impressions are ignored
    }
}
