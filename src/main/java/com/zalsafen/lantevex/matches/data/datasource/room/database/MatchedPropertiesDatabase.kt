/*
 * Declares the Room database that holds only MatchedPropertyEntity rows, at schema version 1 with
 * no exported schema. It also registers the JSON converter so each entity's list column can be
 * stored.
 */
package com.zalsafen.lantevex.matches.data.datasource.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zalsafen.lantevex.matches.data.datasource.room.MatchedPropertyEntityConverter
import com.zalsafen.lantevex.matches.data.datasource.room.dao.MatchedPropertiesDao
import com.zalsafen.lantevex.matches.data.datasource.room.entity.MatchedPropertyEntity

@Database(
    entities = [
        MatchedPropertyEntity::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Room cannot persist a List column by itself, so this converter is what makes the entity's
 * matches storable.
 */
@TypeConverters(
    MatchedPropertyEntityConverter::class
)
abstract class MatchedPropertiesDatabase : RoomDatabase() {
    abstract fun matchedPropertiesDao(): MatchedPropertiesDao
}
