/*
 * Turns a favorites filter choice into the arguments for a filtered list detail screen. It pairs a
 * localized title, fetched through StringProvider, with the filter's enum name.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.mapper

import com.fenlelia.lantevex.favorites.presentation.model.FavoritesFilterType
import com.fenlelia.lantevex.lists.filtered.launcher.model.FilteredListDetailArguments
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.favorites.ui.R

class FavoritesFilteredListDetailArgumentMapper(private val stringProvider: StringProvider) {

    fun map(filterType: FavoritesFilterType): FilteredListDetailArguments {
        // The when is used as an expression, so it must cover every FavoritesFilterType value; a
        // new entry will not compile until it gets a title here.
        val filteredTitle = when (filterType) {
            FavoritesFilterType.ALL -> stringProvider.getString(R.string.favorites_filtered_list_all_title)
            FavoritesFilterType.CONTACTED -> stringProvider.getString(R.string.favorites_filtered_list_contacted_title)
            FavoritesFilterType.NOT_CONTACTED -> stringProvider.getString(R.string.favorites_filtered_list_not_contacted_title)
        }
        // The raw enum name, such as "CONTACTED", is passed as a string, so renaming an entry
        // changes the value the detail screen receives.
        val filterTypeName = filterType.name

        return FilteredListDetailArguments(
            title = filteredTitle,
            filterType = filterTypeName,
        )
    }

}
