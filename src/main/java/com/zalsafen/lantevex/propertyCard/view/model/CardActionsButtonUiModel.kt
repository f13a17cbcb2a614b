/*
 * Groups the share and discard action models that a card's action buttons need.
 */
package com.zalsafen.lantevex.propertyCard.view.model

data class CardActionsButtonUiModel(
    val shareActionUiModel: ShareActionUiModel,
    val discardActionUiModel: DiscardActionUiModel
)
