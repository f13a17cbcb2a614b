package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.CardActionsButtonUiModel

/**
 * Reads the share icon from the bound model when clicked and sends it with the card's list index.
 */
class ShareClick(
    private val onShareClicked: (Int, PropertyIconSharePresentationModel) -> Unit,
    private val index: Int,
    private val cardActionsButtonUiModel: CardActionsButtonUiModel,
) : () -> Unit {
    override fun invoke() {
        onShareClicked(index, cardActionsButtonUiModel.shareActionUiModel.shareIcon)
    }
}
