/*
 * Draws the more-actions buttons for an AYCE card and reports discard and share taps with the
 * card's index. It implements a composable function type, so it runs only when invoked during
 * composition, as the AYCE card's actionButtons slot does. item must be an AYCE model, or the cast
 * throws.
 */
package com.fenlelia.lantevex.properties.presentation

import androidx.compose.runtime.Composable
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.ui.MoreActionsIconButtonCardComponent

internal class PropertyCardMoreActionsContent(
    private val item: PropertyEntryViewModel,
    private val onDiscardClicked: (position: Int) -> Unit,
    private val index: Int,
    private val onShareClicked: (position: Int, model: PropertyIconSharePresentationModel) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Without action buttons there is nothing to show
        val actionButtonsUiModel =
            (item as PropertyCardAYCEPresentationModel).actionButtonsUiModel ?: return
        // The share action receives the same non-null actionButtonsUiModel that the component
        // displays, together with the index.
        MoreActionsIconButtonCardComponent(
            uiModel = actionButtonsUiModel,
            onDiscardClick = DiscardAction(onDiscardClicked, index),
            onShareClick = ShareAction(onShareClicked, index, actionButtonsUiModel),
        )
    }

}
