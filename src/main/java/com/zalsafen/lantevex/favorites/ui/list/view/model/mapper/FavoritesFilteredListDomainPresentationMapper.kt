/*
 * Turns a map of filter keys to domain filter data into an ordered list of presentation filters.
 * Each filter gets the domain filter's image URL, a title resolved through the injected
 * StringProvider, and a pluralized property-count subtitle. The mapper keeps no state beyond that
 * provider.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.model.mapper

import com.fenlelia.lantevex.favorites.presentation.model.FavoritesFilterType
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesFiltersPresentationModel
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesFiltersUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.favorite.domain.model.FavoritesFilteredListDomainModel
import com.zalsafen.lantevex.favorites.ui.R

class FavoritesFilteredListDomainPresentationMapper(
    private val stringProvider: StringProvider
) {

    /**
     * Output order is fixed as ALL, NOT_CONTACTED, CONTACTED, whatever the map's order. A missing
     * key is skipped and any other key is ignored, so an empty map gives an empty list. For
     * example, a map with keys {CONTACTED, ALL} yields [ALL, CONTACTED].
     */
    fun map(filters: Map<String, FavoritesFilteredListDomainModel>): List<FavoritesFiltersPresentationModel> =
        buildList {
            // filter.count is passed twice, once as the quantity that picks the plural form and
            // once as the format argument. With a count of 1 or 3, different plural wordings are
            // chosen, each embedding the number.
            filters["ALL"]?.also { filter ->
                add(
                    FavoritesFiltersPresentationModel(
                        type = FavoritesFilterType.ALL,
                        uiModel = FavoritesFiltersUiModel(
                            imageUrl = filter.imageUrl,
                            title = stringProvider.getString(R.string.favorites_filtered_list_all_title),
                            subtitle = stringProvider.getQuantityString(
                                R.plurals.favorites_list_properties_count,
                                filter.count,
                                filter.count
                            )
                        )
                    )
                )
            }
            // Same shape as the ALL block; only the filter type and title string differ. A change
            // to the subtitle or image must therefore be repeated in all three blocks.
            filters["NOT_CONTACTED"]?.also { filter ->
                add(
                    FavoritesFiltersPresentationModel(
                        type = FavoritesFilterType.NOT_CONTACTED,
                        uiModel = FavoritesFiltersUiModel(
                            imageUrl = filter.imageUrl,
                            title = stringProvider.getString(R.string.favorites_filtered_list_not_contacted_title),
                            subtitle = stringProvider.getQuantityString(
                                R.plurals.favorites_list_properties_count,
                                filter.count,
                                filter.count
                            )
                        )
                    )
                )
            }
            // CONTACTED comes last. Supporting a new filter key needs another block like this,
            // because keys not named here are dropped.
            filters["CONTACTED"]?.also { filter ->
                add(
                    FavoritesFiltersPresentationModel(
                        type = FavoritesFilterType.CONTACTED,
                        uiModel = FavoritesFiltersUiModel(
                            imageUrl = filter.imageUrl,
                            title = stringProvider.getString(R.string.favorites_filtered_list_contacted_title),
                            subtitle = stringProvider.getQuantityString(
                                R.plurals.favorites_list_properties_count,
                                filter.count,
                                filter.count
                            )
                        )
                    )
                )
            }
        }

}
