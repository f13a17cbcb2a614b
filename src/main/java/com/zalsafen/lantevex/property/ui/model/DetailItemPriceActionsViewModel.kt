/*
 * Bundles the price, an optional price drop, an optional call action and an optional mortgage icon
 * with the favorite, discard and share icons into one immutable value that extends
 * DetailItemViewModel.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

data class DetailItemPriceActionsViewModel(
    val price: PriceViewModel,
    val priceDrop: PriceDrop?,
    val favoriteIcon: FavoriteIconButtonUiModel,
    val callPhonePresentationModel: CallPhonePresentationModel?,
    val discardIcon: DiscardIconUiModel,
    val iconShare: PropertyIconSharePresentationModel,
    private val mortgageIcon: MortgageIconViewModel?,
    val addFavoriteAction: Boolean = false
) : DetailItemViewModel() {

    companion object;

    data class PriceDrop(val price: String)
    data class MortgageIconViewModel(private val propertyKey: PropertyKeyPresentationModel) {
        companion object
    }
}
