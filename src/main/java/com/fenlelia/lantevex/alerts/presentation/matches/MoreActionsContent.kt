/*
 * Shows the more-actions icon button for one property match at its list position. It hands the
 * match's action model, the index and the activity's card delegate to the card component.
 */
package com.fenlelia.lantevex.alerts.presentation.matches

import androidx.compose.runtime.Composable
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import com.zalsafen.lantevex.propertyCard.view.ui.MoreActionsIconButtonCardComponent

internal class MoreActionsContent(
    private val match: PropertyEntryViewModel,
    private val index: Int,
    private val activity: DemandMatchesListActivity
) {

    @Composable
    operator fun invoke() {
        // The cast throws for entries that are not a Property.
        val actionButtonsUiModel = (match as ItemPresentationModel.Property).actionButtonsUiModel
        // A null action model means the match has no extra actions, so nothing is drawn at all.
        if (actionButtonsUiModel != null) {
            val cardBaseDelegateAdapter = activity.cardBaseDelegate
            MoreActionsIconButtonCardComponent(
                model = actionButtonsUiModel,
                index = index,
                cardBaseDelegateAdapter = cardBaseDelegateAdapter
            )
        }
    }
}
