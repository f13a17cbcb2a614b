/*
 * One row per property id; the id is the primary key, so each appears once.
 */
package com.fenlelia.lantevex.contact.data.datasource.cache.leads

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "leads")
data class LeadDto(
    @PrimaryKey
    @ColumnInfo(name = "property_id")
    val propertyId: String
)
