/*
 * Draws a card's more-actions button for either basic or advanced entries, reading the
 * action-button model from whichever type the entry is. The discard and share handlers are
 * remembered action objects bound to the card index. Nothing is drawn when the entry has no
 * action-button model.
 */
package com.fenlelia.lantevex.properties.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.CardActionsButtonUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.ui.MoreActionsIconButtonCardComponent

@Composable
internal fun MoreActionsContent(
    item: PropertyEntryViewModel,
    onDiscardClicked: (Int) -> Unit,
    index: Int,
    onShareClicked: (Int, PropertyIconSharePresentationModel) -> Unit,
) {
    // Throws ClassCastException for any item that is not a basic or advanced card model.
    val actionButtonsUiModel = when (item) {
        is PropertyCardBasicPresentationModel -> item.actionButtonsUiModel
        else -> (item as PropertyCardAdvancedPresentationModel).actionButtonsUiModel
    }
    // A null model stops here, so no button is drawn and no actions are remembered. These remember
    // calls only run while a model exists.
    actionButtonsUiModel?.let { cardActionsButtonUiModel: CardActionsButtonUiModel ->
        val onDiscardClickedM = remember(onDiscardClicked, index) {
            DiscardAction(onDiscardClicked, index)
        }
        // The model is also a key because ShareAction reads its share icon, so a new model
        // instance yields a new action.
        val onShareClickedM = remember(onShareClicked, index, cardActionsButtonUiModel) {
            ShareAction(onShareClicked, index, cardActionsButtonUiModel)
        }
        MoreActionsIconButtonCardComponent(
            uiModel = cardActionsButtonUiModel,
            onDiscardClick = onDiscardClickedM,
            onShareClick = onShareClickedM
        )
    }
}
