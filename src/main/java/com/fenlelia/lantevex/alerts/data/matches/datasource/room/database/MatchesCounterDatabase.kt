/*
 * Declares the Room database contract for per-saved-search match counters, exposing one abstract
 * accessor for its DAO.
 */
package com.fenlelia.lantevex.alerts.data.matches.datasource.room.database

import androidx.room.RoomDatabase
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao.MatchesCounterDao

internal abstract class MatchesCounterDatabase : RoomDatabase() {

    abstract fun matchesCounterDao(): MatchesCounterDao
}
