/*
 * Declares suspend database operations on the matchedProperties table, with each row keyed by
 * savedSearchId. It covers a batch save, a lookup by id, replacing a row's stored list, and
 * deleting one row or all rows.
 */
package com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity.MatchedPropertyEntity
import com.fenlelia.lantevex.alerts.data.matches.model.MatchedPropertyDataModel

@Dao
interface MatchedPropertiesDao {
    /**
     * A row whose key clashes with an existing one overwrites it instead of making the insert
     * fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(matchedPropertiesEntity: List<MatchedPropertyEntity>)

    /**
     * Returns null when no row has the given savedSearchId.
     */
    @Query("SELECT * FROM matchedProperties WHERE savedSearchId = :savedSearchId")
    suspend fun get(savedSearchId: String): MatchedPropertyEntity?

    @Query("UPDATE matchedProperties SET matchedProperties = :matchedProperties WHERE savedSearchId = :savedSearchId")
    suspend fun update(matchedProperties: List<MatchedPropertyDataModel>?, savedSearchId: String)

    @Query("DELETE FROM matchedProperties WHERE savedSearchId = :savedSearchId")
    suspend fun delete(savedSearchId: String)

    @Query("DELETE FROM matchedProperties")
    suspend fun deleteAll()
}
