/*
 * Reads and writes cached match rows keyed by savedSearchId, where each row holds one saved
 * search's matched properties. Rows are written whole by save. Later, update can swap only the
 * list column of a row that already exists.
 */
package com.zalsafen.lantevex.matches.data.datasource.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalsafen.lantevex.matches.data.datasource.room.entity.MatchedPropertyEntity
import com.zalsafen.lantevex.matches.data.model.MatchedPropertyDataModel

@Dao
interface MatchedPropertiesDao {
    /**
     * REPLACE overwrites any row with the same savedSearchId, so saving an existing id acts as an
     * upsert of the whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(matchedPropertiesEntity: List<MatchedPropertyEntity>)

    /**
     * Yields null when no row has this id.
     */
    @Query("SELECT * FROM MatchedPropertyEntity WHERE savedSearchId = :savedSearchId")
    suspend fun get(savedSearchId: String): MatchedPropertyEntity?

    @Query("UPDATE MatchedPropertyEntity SET matchedProperties = :matchedProperties WHERE savedSearchId = :savedSearchId")
    suspend fun update(matchedProperties: List<MatchedPropertyDataModel>?, savedSearchId: String)

    /**
     * Deleting an id with no row is a no-op.
     */
    @Query("DELETE FROM MatchedPropertyEntity WHERE savedSearchId = :savedSearchId")
    suspend fun delete(savedSearchId: String)

    @Query("DELETE FROM MatchedPropertyEntity")
    suspend fun deleteAll()
}
