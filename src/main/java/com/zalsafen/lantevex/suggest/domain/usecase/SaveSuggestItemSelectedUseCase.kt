/*
 * Applies a chosen suggestion to the saved search filter and then records it as a latest search.
 * The current filter is read, its search type is replaced according to the kind of suggestion, its
 * sort is reset to the default, and the result is saved. Only after that is the suggestion added
 * to the latest-searches list. Each step goes through another use case, so this class keeps no
 * state of its own.
 */
package com.zalsafen.lantevex.suggest.domain.usecase

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.ZipCode
import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.location.domain.model.Radius
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

class SaveSuggestItemSelectedUseCase(
    private val saveLatestSearchUseCase: SaveLatestSearchUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val getFilterUseCase: GetFilterUseCase
) : UseCase() {

    suspend fun saveSuggestItem(suggestItem: SuggestItemDomainModel) = execute {

        // Each let passes the FilterDomainModel built by the previous step, so saveFilter receives
        // a copy that has both the new search type and the reset sort.
        getFilterUseCase.getFilter()
            .let { applySuggest(it,suggestItem) }
            .let { restoreSortBy(it) }
            .let { saveFilterUseCase.saveFilter(it) }

        // Runs after saveFilter returns, so if saving the filter throws, the suggestion is not
        // added to the latest searches.
        saveLatestSearchUseCase.saveLatestSearch(suggestItem)
    }

    /**
     * Every saved suggestion resets sort to FilterSortBy.defaultProperties, whatever sort the
     * filter held before.
     */
    private fun restoreSortBy(it: FilterDomainModel) = it.copy(sort = FilterSortBy.defaultProperties)


    /**
     * Replaces the filter's search type (and with it any bounding box of the previous search),
     * keeping the other fields. Geo becomes a Poi search with a fixed Radius(1000), while Poi uses
     * Radius.default().
     */
    private fun applySuggest(
        actualFilter: FilterDomainModel,
        suggest: SuggestItemDomainModel
    ): FilterDomainModel =
        when (suggest) {
            is SuggestItemDomainModel.Location.Item -> {
                // Each missing level falls back to COUNTRY on its own, for example a null
                // locationLevel with a non-null nextLocationLevel gives (COUNTRY,
                // nextLocationLevel).
                val filterLevel = FilterLocationLevelDomainModel(
                    suggest.locationLevel ?: LocationLevel.COUNTRY,
                    suggest.nextLocationLevel ?: LocationLevel.COUNTRY
                )
                // Coordinate, location values, display text and levels all come from the
                // suggestion and replace whatever search type the filter held before.
                actualFilter.copy(
                    searchType = FilterSearchType.Locations.WithDescription(
                        suggest.coordinate,
                        suggest.locations,
                        suggest.suggest,
                        filterLevel
                    )
                )
            }
            is SuggestItemDomainModel.Location.LastLevel -> {
                // A last-level item has no next level, so its own level fills both fields, and a
                // null locationLevel gives (COUNTRY, COUNTRY).
                val filterLevel = FilterLocationLevelDomainModel(
                    suggest.locationLevel ?: LocationLevel.COUNTRY,
                    suggest.locationLevel ?: LocationLevel.COUNTRY
                )
                actualFilter.copy(
                    searchType = FilterSearchType.Locations.WithDescription(
                        suggest.coordinate,
                        suggest.locations,
                        suggest.suggest,
                        filterLevel
                    )
                )
            }
            is SuggestItemDomainModel.SearchText -> actualFilter.copy(
                searchType = FilterSearchType.Text(
                    suggest.suggest
                )
            )
            is SuggestItemDomainModel.Poi -> actualFilter.copy(
                searchType = FilterSearchType.Poi(
                    suggest.coordinate,
                    suggest.mapBoundingBox,
                    Radius.default(),
                    suggest.suggest
                )
            )
            is SuggestItemDomainModel.ZipCode -> actualFilter.copy(
                searchType = FilterSearchType.ZipCode(
                    suggest.coordinate,
                    suggest.suggest,
                    ZipCode(suggest.suggestClear.value)
                )
            )
            is SuggestItemDomainModel.Geo -> actualFilter.copy(
                searchType = FilterSearchType.Poi(
                    suggest.coordinate,
                    suggest.mapBoundingBox,
                    Radius(1000),
                    suggest.suggest
                )
            )
        }
}
