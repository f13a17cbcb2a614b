/*
 * Room queries that add, find and clear property ids in the leads table.
 */
package com.fenlelia.lantevex.contact.data.datasource.cache.leads

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LeadDao {
    /**
     * An id already stored is skipped without error, so repeated inserts are harmless.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertLead(lead: LeadDto)

    @Query("SELECT * FROM leads WHERE property_id = :propertyId LIMIT 1")
    fun getLeadByPropertyId(propertyId: String): LeadDto?

    @Query("DELETE FROM leads")
    fun deleteAll()
}
