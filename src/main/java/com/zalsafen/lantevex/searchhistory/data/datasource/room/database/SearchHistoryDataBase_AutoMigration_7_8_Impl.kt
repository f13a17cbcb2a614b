/*
 * Moves searchHistory from version 7 to 8 by adding three nullable commuting columns: an integer,
 * a text transport method and a real time value, all NULL on existing rows.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class SearchHistoryDataBase_AutoMigration_7_8_Impl : Migration(7, 8) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "ALTER TABLE `searchHistory` ADD COLUMN `isCommutingSearch` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            sql = "ALTER TABLE `searchHistory` ADD COLUMN `transportMethodCommuting` TEXT DEFAULT NULL"
        )
        connection.execSQL(
            sql = "ALTER TABLE `searchHistory` ADD COLUMN `timeCommuting` REAL DEFAULT NULL"
        )
    }
}
