/*
 * Keeps search history in either a database store or a memory store, and maps domain models to
 * stored entities and back. Every public call asks the vendor whether history is allowed at that
 * moment and uses the database store if so, memory otherwise. When the permission changes,
 * updateData moves the whole history across, so later reads still find earlier entries.
 */
package com.zalsafen.lantevex.searchhistory.data.repository

import com.zalsafen.lantevex.filter.domain.model.SearchDomainModel
import com.zalsafen.lantevex.filter.domain.model.SearchId
import com.zalsafen.lantevex.searchhistory.data.datasource.SearchHistoryLocalDataSource
import com.zalsafen.lantevex.searchhistory.data.datasource.memory.SearchHistoryMemoryDataSource
import com.zalsafen.lantevex.searchhistory.data.datasource.room.SearchHistoryDBDataSource
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.SearchDomainEntityMapper
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.mapper.SearchEntityDomainMapper
import com.zalsafen.lantevex.searchhistory.data.repository.analytics.SearchHistoryVendor

class SearchHistoryRepository(
    private val searchDomainEntityMapper: SearchDomainEntityMapper,
    private val searchEntityDomainMapper: SearchEntityDomainMapper,
    private val searchHistoryVendor: SearchHistoryVendor,
    private val searchHistoryDBDataSource: SearchHistoryDBDataSource,
    private val searchHistoryMemoryDataSource: SearchHistoryMemoryDataSource
) {

    // History is persisted to the database only when the vendor allows it; otherwise it stays in memory.
    private fun getDataSource(): SearchHistoryLocalDataSource {
        return if (searchHistoryVendor.isAllowed()) searchHistoryDBDataSource
        else searchHistoryMemoryDataSource
    }

    suspend fun save(search: SearchDomainModel) {
        getDataSource().save(searchDomainEntityMapper.map(search))
    }

    suspend fun get(id: SearchId) =
        getDataSource().get(id.value)
            .let(searchEntityDomainMapper::map)


    /**
     * An empty result is returned as an empty list without calling the mapper; otherwise each
     * entity is mapped in the order the store returned it.
     */
    suspend fun getAllSorted(): List<SearchDomainModel> {
        return getDataSource()
            .getAllSorted()
            .takeIf { it.isNotEmpty() }
            ?.map(searchEntityDomainMapper::map)
            .orEmpty()
    }

    suspend fun delete(id: SearchId) {
        getDataSource().delete(id.value)
    }

    /**
     * Works like the unpaged read, but the store limits the result by pageSize.
     */
    suspend fun getAllSorted(pageSize: Int): List<SearchDomainModel> {
        return getDataSource().getAllSorted(pageSize)
            .takeIf { it.isNotEmpty() }
            ?.map(searchEntityDomainMapper::map)
            .orEmpty()
    }

    // Moves the stored history to the storage matching the new permission.
    suspend fun updateData(isSearchHistoryAllowed: Boolean) {
        // The direction follows this argument, not the vendor check that getDataSource uses.
        if (isSearchHistoryAllowed) {
            copyFromMemoryToDB()
        } else {
            copyFromDBToMemory()
        }
    }

    private suspend fun copyFromDBToMemory() {
        // Clearing the target first keeps old entries from being duplicated; the source is emptied
        // only after saveAll returns, so a failure before then leaves it intact.
        searchHistoryMemoryDataSource.deleteAll()
        searchHistoryMemoryDataSource.saveAll(
                searchHistoryDBDataSource.getAllSorted()
        )
        searchHistoryDBDataSource.deleteAll()
    }

    private suspend fun copyFromMemoryToDB() {
        // Uses the same order as the opposite move: clear the database, copy the sorted memory
        // entries into it, then empty memory.
        searchHistoryDBDataSource.deleteAll()
        searchHistoryDBDataSource.saveAll(
                searchHistoryMemoryDataSource.getAllSorted()
        )
        searchHistoryMemoryDataSource.deleteAll()
    }
}
