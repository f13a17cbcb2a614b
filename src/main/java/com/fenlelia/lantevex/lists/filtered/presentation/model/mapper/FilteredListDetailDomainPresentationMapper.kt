/*
 * Builds the filtered-list detail screen model. Cards come from
 * FilteredCardDomainPresentationMapper, total and page count are copied from the domain model, and
 * an empty-state view is chosen by the filterType string. Resources are resolved through
 * StringProvider on each call.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.model.mapper

import com.fenlelia.lantevex.lists.filtered.domain.model.FilteredListDetailDomainModel
import com.fenlelia.lantevex.lists.filtered.presentation.R
import com.fenlelia.lantevex.lists.filtered.presentation.model.FilteredListDetailPresentationModel
import com.fenlelia.lantevex.ui.components.model.LantevexEmptyViewUiModel
import com.fenlelia.realestate.presentation.StringProvider

class FilteredListDetailDomainPresentationMapper(
    private val stringProvider: StringProvider,
    private val filteredCardDomainPresentationMapper: FilteredCardDomainPresentationMapper
) {

    /**
     * The empty view is built on every call, even when items is non-empty. Matching filterType is
     * exact and case-sensitive, so "contacted" in lower case falls into the else branch. Any throw
     * from card mapping propagates out of this method.
     */
    fun map(
        filteredListDetailDomainModel: FilteredListDetailDomainModel,
        filterType: String
    ) =
        FilteredListDetailPresentationModel(
            cardPresentationModel = filteredCardDomainPresentationMapper.map(filteredListDetailDomainModel.items),
            totalProperties = filteredListDetailDomainModel.totalProperties,
            pageCount = filteredListDetailDomainModel.pageCount,
            emptyViewUiModel = when (filterType) {
                "CONTACTED" -> {
                    // The contacted empty state has its own illustration, title, a one-line
                    // description and its own button text.
                    LantevexEmptyViewUiModel(
                        illustration = R.drawable.illustration_contacted_empty_list,
                        textTitle = stringProvider.getString(R.string.filtered_list_contacted_empty_title),
                        textDescription = listOf(stringProvider.getString(R.string.filtered_list_contacted_empty_description)),
                        textButton = stringProvider.getString(R.string.filtered_list_contacted_empty_button_text)
                    )
                }
                "NOT_CONTACTED" -> {
                    // This branch reuses the start-new-search button text of the else branch, but
                    // has its own illustration, title and one-line description.
                    LantevexEmptyViewUiModel(
                        illustration = R.drawable.illustration_not_contacted_empty_list,
                        textTitle = stringProvider.getString(R.string.filtered_list_no_contacted_empty_title),
                        textDescription = listOf(stringProvider.getString(R.string.filtered_list_no_contacted_empty_description)),
                        textButton = stringProvider.getString(R.string.filtered_lists_start_new_search)
                    )
                }
                else -> {
                    // This is the fallback for every other filterType. It is the only branch with
                    // two description lines, each prefixed with "· ".
                    LantevexEmptyViewUiModel(
                        illustration = R.drawable.illustration_all_empty_list,
                        textTitle = stringProvider.getString(R.string.filtered_list_all_empty_title),
                        textDescription = listOf(
                            "· ${stringProvider.getString(R.string.filtered_list_all_empty_description_1)}",
                            "· ${stringProvider.getString(R.string.filtered_list_all_empty_description_2)}"
                        ),
                        textButton = stringProvider.getString(R.string.filtered_lists_start_new_search)
                    )
                }
            }
        )
}
