/*
 * Lets migration from version 4 to 5 pass through while the table and its rows stay untouched.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.database

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

internal class SearchHistoryDataBase_AutoMigration_4_5_Impl : Migration(4, 5) {
    // No schema changes between these versions.
    override fun migrate(connection: SQLiteConnection) {
    }
}
