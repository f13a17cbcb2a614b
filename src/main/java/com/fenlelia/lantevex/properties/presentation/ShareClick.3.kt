package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.CardActionsButtonUiModel

internal class ShareClick(
    private val onShareClicked: (Int, PropertyIconSharePresentationModel) -> Unit,
    private val index: Int,
    private val cardActionsButtonUiModel: CardActionsButtonUiModel
) : () -> Unit {

    /**
     * Reads the share icon from the model on each click and reports it together with the card
     * index.
     */
    override fun invoke() {
        val propertyActionShareIcon =
            cardActionsButtonUiModel.shareActionUiModel.shareIcon
        onShareClicked(index, propertyActionShareIcon)
    }
}
