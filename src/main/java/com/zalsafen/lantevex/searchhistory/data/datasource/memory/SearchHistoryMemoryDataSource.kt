package com.zalsafen.lantevex.searchhistory.data.datasource.memory

import com.zalsafen.lantevex.searchhistory.data.datasource.SearchHistoryLocalDataSource
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntity
import java.util.Collections

class SearchHistoryMemoryDataSource : SearchHistoryLocalDataSource {

    private var searchHistoryMemory: MutableList<SearchEntity> =
        Collections.synchronizedList(mutableListOf())

    /**
     * Searches are looked up by their id, not by their position in the list.
     */
    override suspend fun get(searchId: Long): SearchEntity =
        searchHistoryMemory.first { it.id == searchId }

    suspend fun saveAll(searchList: List<SearchEntity>) {
        synchronized(searchHistoryMemory) {
            this.searchHistoryMemory.addAll(searchList)
        }
    }

    override suspend fun save(search: SearchEntity) {
        // An id of 0 marks a new search, which gets the id one above the highest stored id
        if(search.id.toInt() == 0) {
            // With stored ids 1, 2 and 3 the new one gets id 4.
            searchHistoryMemory.add(search.copy((searchHistoryMemory.maxOfOrNull { it.id } ?: 0L) + 1))
        } else {
            // Replacing the entry with the same id keeps its place in the list;
            // set throws IndexOutOfBoundsException for an id that is not stored.
            val index = searchHistoryMemory.indexOfFirst { it.id == search.id }
            searchHistoryMemory[index] = search
        }
    }

    override suspend fun getAllSorted(): List<SearchEntity> =
        searchHistoryMemory.sortedByDescending { it.creationDate }

    override suspend fun delete(searchId: Long) {
        searchHistoryMemory.removeAll { it.id == searchId }
    }

    suspend fun deleteAll() {
        synchronized(searchHistoryMemory) {
            searchHistoryMemory.clear()
        }
    }

    override suspend fun getAllSorted(pageSize: Int): List<SearchEntity> {
        val list = getAllSorted()
        // With ten searches and pageSize 4 the newest four are returned; a shorter list comes back
        // whole.
        if (list.size >= pageSize) {
            return list.subList(0, pageSize)
        }
        return list
    }

}
