/*
 * Hand-written Room migrations for the searchHistory table, each an object whose migrate runs raw
 * SQL on a SupportSQLiteDatabase; @file:JvmName fixes the Java-facing class name as
 * SearchHistoryDataBaseKt. Every one except 1→2 first asks existsColumn whether its target column
 * is present and returns without changes if so, so a table that already has the column is left
 * alone instead of failing on a duplicate ADD COLUMN. All added columns are nullable, so existing
 * rows read NULL in them.
 */
@file:JvmName("SearchHistoryDataBaseKt")

package com.zalsafen.lantevex.searchhistory.data.datasource.room.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Reads the table's columns from an empty result set.
private fun SupportSQLiteDatabase.existsColumn(tableName: String, columnName: String) =
    query("SELECT * FROM $tableName LIMIT 0").use { it.getColumnIndex(columnName) != -1 }

/**
 * Adds zipCode with no existence check, so this step expects a version-1 table that lacks the
 * column.
 */
val SEARCH_HISTORY_DB_MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE searchHistory ADD COLUMN zipCode TEXT")
    }
}

// Rebuilds the table, splitting bathrooms into bathroomsFrom and bathroomsTo.
val SEARCH_HISTORY_DB_MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Treats an existing bathroomsFrom as a finished rebuild; going on would make the SELECT
        // below read a bathrooms column that is no longer there.
        if (database.existsColumn("searchHistory", "bathroomsFrom")) return
        // The new table holds every old column except bathrooms, plus bathroomsFrom and
        // bathroomsTo; a copied row with NULL in a NOT NULL column such as offerType or longitude
        // makes the INSERT fail.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS searchHistory_new (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    "`creationDate` INTEGER," +
                    "`categoryType` INTEGER NOT NULL," +
                    "`subcategoryTypes` TEXT," +
                    "`offerType` TEXT NOT NULL," +
                    "`purchaseType` INTEGER NOT NULL," +
                    "`text` TEXT," +
                    "`locations` TEXT," +
                    "`priceFrom` INTEGER," +
                    "`priceTo` INTEGER," +
                    "`surfaceFrom` INTEGER," +
                    "`surfaceTo` INTEGER," +
                    "`roomsFrom` INTEGER," +
                    "`roomsTo` INTEGER," +
                    "`bathroomsFrom` INTEGER," +
                    "`bathroomsTo` INTEGER," +
                    "`longitude` REAL NOT NULL," +
                    "`latitude` REAL NOT NULL," +
                    "`page` INTEGER NOT NULL," +
                    "`pageSize` INTEGER NOT NULL," +
                    "`conservationStates` TEXT," +
                    "`extras` TEXT," +
                    "`periodicity` TEXT," +
                    "`isLastSearch` INTEGER," +
                    "`suggestText` TEXT NOT NULL," +
                    "`isRadial` INTEGER," +
                    "`sort` INTEGER NOT NULL," +
                    "`radius` INTEGER," +
                    "`zoom` REAL," +
                    "`polygon` TEXT," +
                    "`mapBoundingBox` TEXT," +
                    "`isDisableClustering` INTEGER," +
                    "`userId` TEXT," +
                    "`zipCode` TEXT" +
                    ")"
        )
        // Copies each row with its id and writes the single old bathrooms value into both range
        // ends, so bathrooms = 2 becomes 2 to 2, and NULL stays NULL in both.
        database.execSQL(
            "INSERT INTO searchHistory_new (" +
                    "id, creationDate, categoryType, subcategoryTypes, offerType, purchaseType, " +
                    "text, locations, priceFrom, priceTo, surfaceFrom, surfaceTo, roomsFrom, " +
                    "roomsTo, longitude, latitude, page,pageSize, conservationStates, extras, periodicity, " +
                    "isLastSearch,suggestText, isRadial, sort, radius, zoom, " +
                    "polygon, mapBoundingBox,isDisableClustering, userId, zipCode, " +
                    "bathroomsFrom, bathroomsTo) " +
                    "SELECT id, creationDate, categoryType, subcategoryTypes, offerType, " +
                    "purchaseType, text, locations, priceFrom, priceTo, surfaceFrom, surfaceTo, " +
                    "roomsFrom, roomsTo, longitude, latitude, page,pageSize, conservationStates, " +
                    "extras, periodicity, isLastSearch,suggestText, isRadial, sort, radius, " +
                    "zoom, polygon, mapBoundingBox,isDisableClustering, userId, " +
                    "zipCode, bathrooms as bathroomsFrom, bathrooms as bathroomsTo " +
                    "FROM searchHistory"
        )
        // The old table is dropped only after the copy, and the new one then takes the
        // searchHistory name that every later migration queries.
        database.execSQL("DROP TABLE searchHistory")
        database.execSQL("ALTER TABLE searchHistory_new RENAME TO searchHistory")
    }
}
val SEARCH_HISTORY_DB_MIGRATION_5_6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Returns only when both columns exist; the 3→4 auto-migration adds the same pair, so a
        // table that went through it skips this step.
        if (database.existsColumn("searchHistory", "publicationDate") &&
            database.existsColumn("searchHistory", "customAdOptions")
        ) return

        database.execSQL("ALTER TABLE searchHistory ADD COLUMN publicationDate INTEGER")
        database.execSQL("ALTER TABLE searchHistory ADD COLUMN customAdOptions TEXT")
    }
}
val SEARCH_HISTORY_DB_MIGRATION_6_7: Migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        if (database.existsColumn("searchHistory", "floorTypes")) return
        database.execSQL("ALTER TABLE searchHistory ADD COLUMN floorTypes TEXT")
    }
}

val SEARCH_HISTORY_DB_MIGRATION_8_9: Migration = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        if (database.existsColumn("searchHistory", "orientations")) return
        database.execSQL("ALTER TABLE searchHistory ADD COLUMN orientations TEXT")
    }
}

val SEARCH_HISTORY_DB_MIGRATION_9_10: Migration = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // occupancyStates is also the column SearchHistoryDataBase_AutoMigration_9_10_Impl adds;
        // this guard leaves a table that already has it unchanged.
        if (database.existsColumn("searchHistory", "occupancyStates")) return
        database.execSQL("ALTER TABLE searchHistory ADD COLUMN occupancyStates TEXT")
    }
}

val SEARCH_HISTORY_DB_MIGRATION_10_11: Migration = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // rentalDuration matches SearchHistoryDataBase_AutoMigration_10_11_Impl; here the column
        // is added only when absent.
        if (database.existsColumn("searchHistory", "rentalDuration")) return
        database.execSQL("ALTER TABLE searchHistory ADD COLUMN rentalDuration TEXT")
    }
}
