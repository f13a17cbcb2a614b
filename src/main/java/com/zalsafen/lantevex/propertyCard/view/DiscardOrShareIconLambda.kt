package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.ui.MoreActionsIconButtonCardComponent

internal class DiscardOrShareIconLambda(
    private val propertyEntryViewModel: ItemPresentationModel.Adjacent,
    private val holder: PropertyCardAdjacentViewHolder,
    private val cardBaseDelegate: CardBaseDelegate
) {
    @Composable
    operator fun invoke() {
        // The holder's adapterPosition is read at click time, so the menu acts on the current
        // position rather than one fixed at construction.
        val uiModel = propertyEntryViewModel.actionButtonsUiModel ?: return
        MoreActionsIconButtonCardComponent(
            uiModel = uiModel,
            onDiscardClick = { cardBaseDelegate.discardProperty(holder.adapterPosition) },
            onShareClick = {
                cardBaseDelegate.onSharePressed(uiModel.shareActionUiModel.shareIcon, holder.adapterPosition)
            }
        )
    }
}
