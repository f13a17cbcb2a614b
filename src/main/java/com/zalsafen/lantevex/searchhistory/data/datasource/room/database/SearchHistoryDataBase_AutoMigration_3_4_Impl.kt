/*
 * Moves searchHistory from version 3 to 4 by adding four nullable columns, two integers and two
 * text, each NULL on existing rows.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class SearchHistoryDataBase_AutoMigration_3_4_Impl : Migration(3, 4) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "ALTER TABLE `searchHistory` ADD COLUMN `locationLevel` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            sql = "ALTER TABLE `searchHistory` ADD COLUMN `nextLocationLevel` INTEGER DEFAULT NULL"
        )
        // publicationDate and customAdOptions are the pair SEARCH_HISTORY_DB_MIGRATION_5_6 checks
        // for, so a table that passed this step makes that migration return unchanged.
        connection.execSQL(
            sql = "ALTER TABLE `searchHistory` ADD COLUMN `publicationDate` INTEGER DEFAULT NULL"
        )
        connection.execSQL(
            sql = "ALTER TABLE `searchHistory` ADD COLUMN `customAdOptions` TEXT DEFAULT NULL"
        )
    }
}
