package com.zalsafen.lantevex.propertyCard.view

import androidx.compose.runtime.Composable
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.ui.MoreActionsIconButtonCardComponent

private class DiscardOrShareIconLambda(
    private val propertyEntryViewModel: ItemPresentationModel.Adjacent,
    private val holder: PropertyCardAdjacentViewHolder,
    private val cardBaseDelegate: CardBaseDelegate
) {
    @Composable
    operator fun invoke() {
        // The holder's adapterPosition is read on every recomposition, so the menu gets the
        // current position rather than one fixed at construction.
        MoreActionsIconButtonCardComponent(
            actionButtonsUiModel = propertyEntryViewModel.actionButtonsUiModel,
            adapterPosition = holder.adapterPosition,
            cardBaseDelegate = cardBaseDelegate
        )
    }
}
