/*
 * Moves searchHistory from version 9 to 10 by adding a nullable occupancyStates text column,
 * without the existence check SEARCH_HISTORY_DB_MIGRATION_9_10 makes.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class SearchHistoryDataBase_AutoMigration_9_10_Impl : Migration(9, 10) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "ALTER TABLE `searchHistory` ADD COLUMN `occupancyStates` TEXT DEFAULT NULL"
        )
    }
}
