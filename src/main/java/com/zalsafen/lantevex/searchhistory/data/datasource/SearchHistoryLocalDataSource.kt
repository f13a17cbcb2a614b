/*
 * Declares the suspending search-history store operations: fetch, save or delete one entry by id,
 * and list all entries, optionally capped at a page size.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource

import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntity

interface SearchHistoryLocalDataSource {

    suspend fun get(searchId: Long): SearchEntity

    suspend fun save(search: SearchEntity)

    suspend fun getAllSorted(): List<SearchEntity>

    suspend fun getAllSorted(pageSize: Int): List<SearchEntity>

    suspend fun delete(searchId: Long)

}
