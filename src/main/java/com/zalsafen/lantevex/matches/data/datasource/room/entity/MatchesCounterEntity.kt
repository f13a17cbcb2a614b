/*
 * Holds one counter per saved search, keyed by savedSearchId.
 */
package com.zalsafen.lantevex.matches.data.datasource.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MatchesCounterEntity(
    @PrimaryKey val savedSearchId: String,
    val counter: Int
) {
    companion object
}
