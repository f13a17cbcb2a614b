/*
 * Holds one cached row per saved search, with savedSearchId as the primary key. Its match list is
 * stored in one column through the JSON type converter.
 */
package com.zalsafen.lantevex.matches.data.datasource.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalsafen.lantevex.matches.data.model.MatchedPropertyDataModel

@Entity
data class MatchedPropertyEntity(
    @PrimaryKey val savedSearchId: String,
    val transactionTypeId: Int,
    val matchedProperties: List<MatchedPropertyDataModel>
) {
    companion object
}
