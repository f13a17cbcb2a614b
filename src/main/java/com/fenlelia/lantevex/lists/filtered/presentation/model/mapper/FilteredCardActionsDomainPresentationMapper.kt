/*
 * Builds the action menu for a filtered-list card. The first entry toggles the favorite: it
 * deletes one when the card is already a favorite and adds one otherwise. The second entry shares.
 * Labels are looked up through StringProvider on each call.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.model.mapper

import com.fenlelia.lantevex.lists.filtered.presentation.R
import com.fenlelia.lantevex.lists.filtered.ui.components.model.FilteredCardAction
import com.fenlelia.lantevex.lists.filtered.ui.components.model.FilteredCardActionsUiModel
import com.fenlelia.realestate.presentation.StringProvider

class FilteredCardActionsDomainPresentationMapper(
    private val stringProvider: StringProvider
) {

    /**
     * Always returns exactly two entries in a fixed order, with the favorite toggle first and
     * share second. For example, true gives [DELETE_FAVORITE, SHARE] and false gives
     * [ADD_FAVORITE, SHARE].
     */
    fun map(isFavoriteIconSelected: Boolean) =
        listOf(
            if (isFavoriteIconSelected) {
                FilteredCardActionsUiModel(
                    text = stringProvider.getString(R.string.filtered_list_card_action_delete_favorite),
                    type = FilteredCardAction.DELETE_FAVORITE
                )
            } else {
                FilteredCardActionsUiModel(
                    text = stringProvider.getString(R.string.filtered_list_card_action_add_favorite),
                    type = FilteredCardAction.ADD_FAVORITE
                )
            },
            FilteredCardActionsUiModel(
                text = stringProvider.getString(R.string.filtered_list_card_action_share),
                type = FilteredCardAction.SHARE
            )
        )
}
