/*
 * Room DAO for the Search table: reads one row by id or all rows newest first by creationDate,
 * inserts with replace-on-conflict, and deletes by id or everything.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntity

@Dao
interface SearchDao {

    @Query("SELECT * FROM Search WHERE id = :searchId")
    suspend fun get(searchId: Long): SearchEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(searchList: List<SearchEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(search: SearchEntity)

    @Query("SELECT * FROM Search ORDER BY creationDate DESC")
    suspend fun getAllSorted(): List<SearchEntity>

    /**
     * LIMIT caps the newest-first result, so with 30 stored rows and pageSize 10 only the ten most
     * recent come back.
     */
    @Query("SELECT * FROM Search ORDER BY creationDate DESC LIMIT :pageSize")
    suspend fun getAllSorted(pageSize: Int): List<SearchEntity>

    @Query("DELETE FROM Search WHERE id = :searchId")
    suspend fun delete(searchId: Long)

    @Query("DELETE FROM Search")
    suspend fun deleteAll()
}
