/*
 * Forwards a card's share tap with its index and the share icon model.
 */
package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.CardActionsButtonUiModel

internal class ShareClick(
    private val onShareClicked: (Int, PropertyIconSharePresentationModel) -> Unit,
    private val index: Int,
    private val cardActionsButtonUiModel: CardActionsButtonUiModel
) : () -> Unit {
    override fun invoke() {
        // Only the share icon from the share action model is passed on, next to the captured
        // index.
        onShareClicked(
            index,
            cardActionsButtonUiModel.shareActionUiModel.shareIcon
        )
    }
}
