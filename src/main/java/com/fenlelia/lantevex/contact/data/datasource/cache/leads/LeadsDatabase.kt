/*
 * Room database at schema version 1 that holds only the leads table and exposes its DAO.
 */
package com.fenlelia.lantevex.contact.data.datasource.cache.leads

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [LeadDto::class],
    version = 1,
    exportSchema = true
)
abstract class LeadsDatabase : RoomDatabase() {
    abstract fun leadsDao(): LeadDao
}
