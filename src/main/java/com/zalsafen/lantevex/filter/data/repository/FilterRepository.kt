/*
 * Loads and saves the search filter, keeping it either in a file-backed source or in an in-memory
 * source depending on whether SearchHistoryVendor reports that search history is allowed. Domain
 * models are mapped to data models on the way in and back on the way out. When the setting
 * changes, updateData moves the stored filter to the other source and resets the one it came from.
 */
package com.zalsafen.lantevex.filter.data.repository

import com.zalsafen.lantevex.filter.data.datasource.FilterLocalDataSource
import com.zalsafen.lantevex.filter.data.datasource.cache.FilterFileLocalDataSource
import com.zalsafen.lantevex.filter.data.datasource.memory.FilterMemoryLocalDataSource
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDataDomainMapper
import com.zalsafen.lantevex.filter.data.model.mapper.FilterDomainDataMapper
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.searchhistory.data.repository.analytics.SearchHistoryVendor

class FilterRepository(
    private val filterFileDataSource: FilterFileLocalDataSource,
    private val filterMemoryDataSource: FilterMemoryLocalDataSource,
    private val filterDataDomainMapper: FilterDataDomainMapper,
    private val filterDomainDataMapper: FilterDomainDataMapper,
    private val searchHistoryVendor: SearchHistoryVendor
) {

    /**
     * Re-evaluated on every access, so a change in isAllowed affects the next getFilter or
     * saveFilter call without rebuilding the repository.
     */
    private val localDataSource: FilterLocalDataSource
        get() = if (searchHistoryVendor.isAllowed()) {
            filterFileDataSource
        } else {
            filterMemoryDataSource
        }

    suspend fun getFilter(): FilterDomainModel =
        filterDataDomainMapper.map(localDataSource.getFilter())

    suspend fun saveFilter(filterDomainModel: FilterDomainModel) {
        val filterDataModel = filterDomainDataMapper.map(filterDomainModel)
        localDataSource.saveFilter(filterDataModel)
    }

    // Moves the stored filter to the data source matching the new search history setting
    suspend fun updateData(isSearchHistoryAllowed: Boolean) {
        if (isSearchHistoryAllowed) {
            copyFromMemoryToCache()
        } else {
            copyFromCacheToMemory()
        }
    }

    /**
     * Always writes to the memory source, whatever the vendor setting is.
     */
    suspend fun saveFilterToMemory(filterDomainModel: FilterDomainModel) {
        val filterDataModel = filterDomainDataMapper.map(filterDomainModel)
        filterMemoryDataSource.saveFilter(filterDataModel)
    }

    suspend fun getFilterFromMemory(): FilterDomainModel =
        filterDataDomainMapper.map(filterMemoryDataSource.getFilter())

    private suspend fun copyFromCacheToMemory() {
        // The filter is read and saved before resetFilter runs, so the value is taken from the
        // file source before that source is reset.
        filterMemoryDataSource.saveFilter(filterFileDataSource.getFilter())
        filterFileDataSource.resetFilter()
    }


    private suspend fun copyFromMemoryToCache() {
        // Mirrors copyFromCacheToMemory: the memory value is saved to the file source first, then
        // memory is reset.
        filterFileDataSource.saveFilter(filterMemoryDataSource.getFilter())
        filterMemoryDataSource.resetFilter()
    }
}
