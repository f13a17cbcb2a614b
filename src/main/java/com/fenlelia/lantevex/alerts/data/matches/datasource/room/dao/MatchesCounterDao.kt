/*
 * Declares suspend operations on the savedSearchCounters table, which holds one Int counter per
 * savedSearchId. It covers a batch save that replaces rows on key conflict, reading one counter or
 * all of them, setting a counter, and deleting one row or all rows.
 */
package com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity.MatchesCounterEntity

@Dao
interface MatchesCounterDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(matchesCounterEntities: List<MatchesCounterEntity>)

    @Query("SELECT * FROM savedSearchCounters WHERE savedSearchId = :savedSearchId")
    suspend fun get(savedSearchId: String): MatchesCounterEntity?

    @Query("SELECT * FROM savedSearchCounters")
    suspend fun getAll(): List<MatchesCounterEntity>

    @Query("DELETE FROM savedSearchCounters WHERE savedSearchId =:id")
    suspend fun delete(id: String)

    /**
     * Overwrites the counter with the given value rather than adding to it. If the id has no row,
     * no row is created.
     */
    @Query("UPDATE savedSearchCounters SET counter = :counter WHERE savedSearchId = :savedSearchId")
    suspend fun update(counter: Int, savedSearchId: String)

    @Query("DELETE FROM savedSearchCounters")
    suspend fun deleteAll()
}
