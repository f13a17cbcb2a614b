/*
 * Supplies a do-nothing callback for each single detected impression. It is handed to the
 * impression tracker next to the screen's batch callback.
 */
package com.fenlelia.lantevex.alerts.presentation.matches.screen

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

internal object DemandMatchesImpressionDetectedListener : (ItemImpression<ItemPresentationModel>) -> Unit {

    override fun invoke(it: ItemImpression<ItemPresentationModel>) {}
}
