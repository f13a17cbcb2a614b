/*
 * Holds what the shared favorites list screen displays: property entries, totals, page count, the
 * optional shared link, the title and the sort dialog state.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.model

import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogUiModel
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel

/**
 * sharedUrl is nullable, so consumers must handle a list without a shared link.
 */
data class FavoritesSharedListUiModel(
    val propertiesItem: List<PropertyEntryViewModel>,
    val totalFavorites: Int,
    val pageCount: PageCount,
    val sharedUrl: SharedUrlUiModel?,
    val sharedListTitle: String,
    val sortingDialogUiModel: SortingDialogUiModel
)
