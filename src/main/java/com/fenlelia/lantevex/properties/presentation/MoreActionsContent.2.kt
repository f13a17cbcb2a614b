package com.fenlelia.lantevex.properties.presentation

import androidx.compose.runtime.Composable
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.ui.MoreActionsIconButtonCardComponent

/**
 * The item must be a PropertyCardBasicPresentationModel, or the cast throws.
 */
@Composable
fun MoreActionsContent(
    item: PropertyEntryViewModel,
    onDiscardClicked: (Int) -> Unit,
    index: Int,
    onShareClicked: (Int, PropertyIconSharePresentationModel) -> Unit,
) {
    val  actionButtonsUiModel = (item as PropertyCardBasicPresentationModel).actionButtonsUiModel
    // A null actionButtonsUiModel emits nothing, so that card shows no more-actions button. Share
    // and discard receive the same index.
    actionButtonsUiModel?.let {
        MoreActionsIconButtonCardComponent(
            cardActionsButtonUiModel =  actionButtonsUiModel,
            onDiscardClicked = DiscardClick(
                onDiscardClicked,
                index
            ),
            onShareClicked =  ShareClick(
                onShareClicked,
                index,
                actionButtonsUiModel
            )
        )
    }
}
