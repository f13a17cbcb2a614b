/*
 * Holds a filtered list's card models along with its property total, page count and empty-view UI
 * model.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.model

import com.fenlelia.lantevex.ui.components.model.LantevexEmptyViewUiModel

data class FilteredListDetailPresentationModel(
    val cardPresentationModel: List<FilteredCardPresentationModel>,
    val totalProperties: Int,
    val pageCount: Int,
    val emptyViewUiModel: LantevexEmptyViewUiModel
)
