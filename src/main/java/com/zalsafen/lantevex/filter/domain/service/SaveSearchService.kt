/*
 * Adds a filter to the search history unless its search type is Empty or BoundingBox. The history
 * is read in the repository's sorted order and searched for an entry whose filter matches on every
 * property field and on search type. If no entry matches and the history already holds ten or more
 * entries, the last one is deleted. Then either the matched entry or a new one with SearchId(0) is
 * saved.
 */
package com.zalsafen.lantevex.filter.domain.service

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel
import com.zalsafen.lantevex.filter.domain.model.SearchId
import com.zalsafen.lantevex.searchhistory.data.repository.SearchHistoryRepository

class SaveSearchService(
    private val searchHistoryRepository: SearchHistoryRepository
) : UseCase() {

    /**
     * Empty and BoundingBox types leave the history untouched; every other listed type goes to
     * saveSearch.
     */
    suspend fun save(filter: FilterDomainModel) = execute {
        when (filter.searchType) {
            FilterSearchType.Empty, is FilterSearchType.BoundingBox -> {
            }
            is FilterSearchType.Text,
            is FilterSearchType.Polygonal,
            is FilterSearchType.CommutingTime,
            is FilterSearchType.Poi,
            is FilterSearchType.Locations,
            is FilterSearchType.ZipCode -> saveSearch(filter)
        }
    }

    private suspend fun saveSearch(filterDomainModel: FilterDomainModel) {
        val searches = searchHistoryRepository.getAllSorted()

        // searchToBeRemoved can be non-null only when sameSearch is null, so repeating a search
        // never evicts an entry.
        val (sameSearch, searchToBeRemoved) = checkIfTheLastSearchToBeRemoved(searches, filterDomainModel)
        // Deleting before saving keeps the count steady: with 10 entries and a new search, the
        // last is removed and the new one added, leaving 10.
        deleteSearchIfNotNull(searchToBeRemoved)
        saveSearch(sameSearch, filterDomainModel)
    }

    private fun checkIfTheLastSearchToBeRemoved(searches: List<SearchDomainModel>, filterDomainModel: FilterDomainModel): Pair<SearchDomainModel?, SearchDomainModel?> {
        // The first matching entry in the repository's sorted order wins if several match.
        val samePropertyWithDifferentZones = searches.firstOrNull { it.filter.filterPropertyAreEquals(filterDomainModel) }
        // History is capped at 10 entries: drop the last one when a new search is added
        val searchToBeRemoved = if (samePropertyWithDifferentZones == null && searches.size >= 10) {
            searches.last()
        } else null

        return samePropertyWithDifferentZones to searchToBeRemoved
    }

    /**
     * A matched entry is saved again with its own filter and id unchanged. The one exception is
     * when both filters are Locations.WithDescription with different locationLevel values; then
     * the new filter replaces the old one under the existing id. That case can occur because
     * areEquals compares Locations only by locationCodes.
     */
    private suspend fun saveSearch(searchDomainModel: SearchDomainModel?, filterDomainModel: FilterDomainModel) {
        var searchToSave = searchDomainModel
        if (searchToSave != null) {
            val currentSearchType = searchToSave.filter.searchType
            val newSearchType = filterDomainModel.searchType
            if (
                currentSearchType is FilterSearchType.Locations.WithDescription &&
                newSearchType is FilterSearchType.Locations.WithDescription &&
                currentSearchType.locationLevel != newSearchType.locationLevel
            ) {
                searchToSave = searchToSave.copy(filter = filterDomainModel)
            }
        } else {
            searchToSave = SearchDomainModel(id = SearchId(0), filter = filterDomainModel)
        }

        searchHistoryRepository.save(searchToSave)
    }

    private suspend fun deleteSearchIfNotNull(searchDomainModel: SearchDomainModel?) {
        if (searchDomainModel == null) return

        searchHistoryRepository.delete(searchDomainModel.id)
    }

    /**
     * The id is not compared; search types go through areEquals rather than ==.
     */
    private fun FilterDomainModel.filterPropertyAreEquals(other: FilterDomainModel): Boolean {
        return categoryType == other.categoryType &&
            offerType == other.offerType &&
            constructionType == other.constructionType &&
            priceFrom == other.priceFrom &&
            priceTo == other.priceTo &&
            surfaceFrom == other.surfaceFrom &&
            surfaceTo == other.surfaceTo &&
            roomsFrom == other.roomsFrom &&
            roomsTo == other.roomsTo &&
            bathroomsFrom == other.bathroomsFrom &&
            bathroomsTo == other.bathroomsTo &&
            conservationStates == other.conservationStates &&
            extras == other.extras &&
            searchType.areEquals(other.searchType)
    }
}
