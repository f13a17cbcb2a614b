/*
 * Implements the search-history store on a Room DAO by passing each call unchanged to SearchDao,
 * so ordering, paging and conflict handling come from its SQL and annotations. saveAll and
 * deleteAll are extra to the interface, so only callers holding this concrete class can reach
 * them.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room

import com.zalsafen.lantevex.searchhistory.data.datasource.SearchHistoryLocalDataSource
import com.zalsafen.lantevex.searchhistory.data.datasource.room.dao.SearchDao
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntity

class SearchHistoryDBDataSource(
    private val searchDao: SearchDao
) : SearchHistoryLocalDataSource {

    override suspend fun get(searchId: Long): SearchEntity =
        searchDao.get(searchId)

    suspend fun saveAll(searchList: List<SearchEntity>) =
        searchDao.saveAll(searchList)

    /**
     * The DAO insert replaces on conflict, so saving an entity whose id is already stored
     * overwrites that row.
     */
    override suspend fun save(search: SearchEntity) =
        searchDao.save(search)

    override suspend fun getAllSorted(): List<SearchEntity> =
        searchDao.getAllSorted()

    override suspend fun delete(searchId: Long) =
        searchDao.delete(searchId)

    suspend fun deleteAll() =
        searchDao.deleteAll()

    override suspend fun getAllSorted(pageSize: Int): List<SearchEntity> =
        searchDao.getAllSorted(pageSize)
}
