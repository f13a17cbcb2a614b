/*
 * Builds the sorting dialog model for the filtered list. The option list is built once per mapper
 * instance from a fixed table of FilterSortBy values and string resources. The NOT_CONTACTED
 * filter gets the same list minus the lead-date option.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.lists.filtered.presentation.R
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogItemUiModel
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogUiModel
import com.fenlelia.realestate.presentation.StringProvider

class FilteredListDetailSortPresentationMapper(
    private val stringProvider: StringProvider
) {

    /**
     * sortBy is passed through as the selected value without being checked against the items.
     * Under NOT_CONTACTED, the LEAD_DATE value would therefore match no entry.
     */
    fun map(sortBy: Int, filterType: String) =
        SortingDialogUiModel(
            items = if (filterType == "NOT_CONTACTED") {
                notContactedSortingDialogUiModel
            } else {
                sortingDialogItemUiModel
            },
            selectedItemValue = sortBy
        )

    /**
     * Strings are resolved once, when the mapper is constructed, not on each map call. Entry order
     * here is the dialog order.
     */
    private val sortingDialogItemUiModel =
        listOf(
            FilterSortBy.FAVORITE_ID_DESC to R.string.filtered_list_sort_favorite_date,
            FilterSortBy.LESS_EXPENSIVE to R.string.filtered_list_sort_cheapest,
            FilterSortBy.MORE_EXPENSIVE to R.string.filtered_list_sort_most_expensive,
            FilterSortBy.MORE_M2 to R.string.filtered_list_sort_more_m2,
            FilterSortBy.LESS_M2 to R.string.filtered_list_sort_less_m2,
            FilterSortBy.LESS_EXPENSIVE_M2 to R.string.filtered_list_sort_cheapest_m2,
            FilterSortBy.LEAD_DATE to R.string.filtered_list_sort_lead
        ).map {
            SortingDialogItemUiModel(
                text = stringProvider.getString(it.second),
                value = it.first.value
            )
        }
    /**
     * This must stay declared after sortingDialogItemUiModel. Property initializers run in
     * declaration order, so swapping them would make filter run on a null list during
     * construction.
     */
    private val notContactedSortingDialogUiModel =
        sortingDialogItemUiModel
            .filter { it.value != FilterSortBy.LEAD_DATE.value }
}
