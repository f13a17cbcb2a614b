/*
 * Bundles an Int icon, a text label and a DiscardIconUiModel for one discard action.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.zalsafen.lantevex.discard.add.view.model.DiscardIconUiModel

data class DiscardActionUiModel(
    val icon: Int,
    val text: String,
    val discardIcon: DiscardIconUiModel
)
