/*
 * Moves searchHistory from version 11 to 12 by adding a nullable origin text column, NULL on every
 * existing row, without checking it first.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class SearchHistoryDataBase_AutoMigration_11_12_Impl : Migration(11, 12) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "ALTER TABLE `searchHistory` ADD COLUMN `origin` TEXT DEFAULT NULL"
        )
    }
}
