/*
 * Wraps the share callback with a card index and action-button model, giving a no-argument click
 * handler.
 */
package com.fenlelia.lantevex.properties.presentation

import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.CardActionsButtonUiModel

internal class ShareAction(
    private val onShareClicked: (Int, PropertyIconSharePresentationModel) -> Unit,
    private val index: Int,
    private val cardActionsButtonUiModel: CardActionsButtonUiModel,
) : () -> Unit {
    /**
     * The icon is read from the model on each click, not when the action is built.
     */
    override fun invoke() {
        onShareClicked(index, cardActionsButtonUiModel.shareActionUiModel.shareIcon)
    }
}
