package com.zalsafen.lantevex.searchhistory.data.datasource.memory

import com.zalsafen.lantevex.searchhistory.data.datasource.SearchHistoryLocalDataSource
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntity
import java.util.Collections

class SearchHistoryMemoryDataSource : SearchHistoryLocalDataSource {

    private var searchHistoryMemory: MutableList<SearchEntity> =
        Collections.synchronizedList(mutableListOf())

    /**
     * The id doubles as the list position, so ids must stay equal to indices.
     */
    override suspend fun get(searchId: Long): SearchEntity =
        searchHistoryMemory[searchId.toInt()]

    suspend fun saveAll(searchList: List<SearchEntity>) {
        synchronized(searchHistoryMemory) {
            this.searchHistoryMemory.addAll(searchList)
        }
    }

    override suspend fun save(search: SearchEntity) {
        // An id of 0 marks a new search, which gets the next free index as its id
        if(search.id.toInt() == 0) {
            // With three stored searches lastIndex is 2, so the new one gets id 3.
            searchHistoryMemory.add(search.copy(searchHistoryMemory.lastIndex.toLong()+1))
        } else {
            // Removing then reinserting at the same index keeps the position equal to the id;
            // removeAt throws IndexOutOfBoundsException for an id beyond the list.
            delete(search.id)
            searchHistoryMemory.add(search.id.toInt(), search)
        }
    }

    override suspend fun getAllSorted(): List<SearchEntity> =
        searchHistoryMemory.sortedByDescending { it.creationDate }

    override suspend fun delete(searchId: Long) {
        searchHistoryMemory.removeAt(searchId.toInt())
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
