/*
 * Forwards each batch of collected item impressions to the list presenter, typed as a one-argument
 * function so it can be handed to code that expects a callback taking that list.
 */
package com.zalsafen.lantevex.properties.view.ui

import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.properties.view.presenter.PropertiesListPresenter
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel

internal class ImpressionsCollectedReference(
    private val presenter: PropertiesListPresenter
) : Function1<List<ItemImpression<ItemPresentationModel>>, Unit> {
    /**
     * The list is passed on as it is, so an empty batch still reaches the presenter.
     */
    override fun invoke(impressions: List<ItemImpression<ItemPresentationModel>>) {
        presenter.onImpressionsCollected(impressions)
    }
}
