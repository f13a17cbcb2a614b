/*
 * Moves searchHistory from version 10 to 11 by adding a nullable rentalDuration text column, NULL
 * on existing rows, without checking it first.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

internal class SearchHistoryDataBase_AutoMigration_10_11_Impl : Migration(10, 11) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL(
            sql = "ALTER TABLE `searchHistory` ADD COLUMN `rentalDuration` TEXT DEFAULT NULL"
        )
    }
}
