/*
 * Declares the Room database contract for stored property matches, exposing one abstract accessor
 * for its DAO.
 */
package com.fenlelia.lantevex.alerts.data.matches.datasource.room.database

import androidx.room.RoomDatabase
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao.MatchedPropertiesDao

internal abstract class MatchedPropertiesDatabase : RoomDatabase() {

    abstract fun matchedPropertiesDao(): MatchedPropertiesDao
}
