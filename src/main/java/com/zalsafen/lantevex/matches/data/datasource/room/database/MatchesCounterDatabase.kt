/*
 * Abstract Room database whose single abstract member supplies the MatchesCounterDao used for
 * queries.
 */
package com.zalsafen.lantevex.matches.data.datasource.room.database

import androidx.room.RoomDatabase
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao.MatchesCounterDao

abstract class MatchesCounterDatabase : RoomDatabase() {
    abstract fun matchesCounterDao(): MatchesCounterDao
}
