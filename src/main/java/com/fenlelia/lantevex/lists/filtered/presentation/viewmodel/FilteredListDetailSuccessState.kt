/*
 * Models what the filtered list detail screen can display: a loading placeholder with its title,
 * an empty view, or the favourite cards. Ads is sealed and has Data as its only subclass, so any
 * Ads value exposes the sorting dialog model.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.viewmodel

import com.fenlelia.lantevex.lists.filtered.presentation.model.FilteredCardPresentationModel
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogUiModel
import com.fenlelia.lantevex.ui.components.model.LantevexEmptyViewUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel

sealed class FilteredListDetailSuccessState {
    data class Loading(
        val title: String
    ) : FilteredListDetailSuccessState()

    data class EmptyList(
        val emptyViewUiModel: LantevexEmptyViewUiModel
    ) : FilteredListDetailSuccessState()

    /**
     * Subclasses must pass sortingDialogUiModel up through this constructor.
     */
    sealed class Ads(
        val sortingDialogUiModel: SortingDialogUiModel
    ) : FilteredListDetailSuccessState() {
        /**
         * Data is a plain class, so equality and hashing are by reference rather than by field
         * values.
         */
        class Data(
            val favorites: List<FilteredCardPresentationModel>,
            sortingDialogUiModel: SortingDialogUiModel,
            val contactBarClicked: ContactBarPresentationModel?,
            val oneClickContactSentPresentationModel: OneClickContactSentPresentationModel?,
        ) : Ads(sortingDialogUiModel)
    }
}
