/*
 * Keeps one integer counter per saved search, keyed by savedSearchId. A row must first be created
 * with save, because update only changes a row that already exists. Both delete calls remove
 * counters, either for one id or for all of them.
 */
package com.zalsafen.lantevex.matches.data.datasource.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalsafen.lantevex.matches.data.datasource.room.entity.MatchesCounterEntity

@Dao
interface MatchesCounterDao {
    /**
     * REPLACE overwrites any counter already stored for the same savedSearchId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(matchesCounterEntities: List<MatchesCounterEntity>)

    /**
     * Affects zero rows when the id was never saved, so no counter is created here.
     */
    @Query("UPDATE MatchesCounterEntity SET counter = :counter WHERE savedSearchId = :savedSearchId")
    suspend fun update(counter: Int, savedSearchId: String)

    @Query("SELECT * FROM MatchesCounterEntity")
    suspend fun getAll(): List<MatchesCounterEntity>

    /**
     * Yields null when no counter exists for this id.
     */
    @Query("SELECT * FROM MatchesCounterEntity WHERE savedSearchId = :savedSearchId")
    suspend fun get(savedSearchId: String): MatchesCounterEntity?

    @Query("DELETE FROM MatchesCounterEntity WHERE savedSearchId = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM MatchesCounterEntity")
    suspend fun deleteAll()
}
