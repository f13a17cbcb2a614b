/*
 * Declares the Room database for search history: one table built from SearchEntity at schema
 * version 12, Date columns converted through DateConverter, and DAO access through searchDao.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.zalsafen.lantevex.searchhistory.data.datasource.room.dao.SearchDao
import com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntity

/**
 * Steps 1→2, 2→3, 5→6, 6→7 and 8→9 are not in this auto-migration list; SearchHistoryDataBaseKt
 * defines Migration objects for them.
 */
@Database(
    entities = [SearchEntity::class],
    version = 12,
    autoMigrations = [
        AutoMigration(from = 3, to = 4),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 7, to = 8),
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 10, to = 11),
        AutoMigration(from = 11, to = 12)
    ]
)
@TypeConverters(DateConverter::class)
internal abstract class SearchHistoryDataBase : RoomDatabase() {
    abstract val searchDao: SearchDao
}
