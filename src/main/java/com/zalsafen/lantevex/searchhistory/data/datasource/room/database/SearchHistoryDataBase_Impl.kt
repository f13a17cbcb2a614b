/*
 * Connects the search-history Room database to its single `searchHistory` table at schema version
 * 12. It supplies the DAO, the SQL that creates and drops the table, the schema check, the
 * invalidation tracker and the list of version-step migrations. On a fresh database Room calls
 * createAllTables, which builds the table and records the identity hash in room_master_table. When
 * the stored version is older, the migrations from createAutoMigrations run and onValidateSchema
 * then compares the live table with the expected column list. The CREATE statement, the validation
 * map and the entity must describe the same 46 columns with the same types and nullability, or the
 * open fails.
 */
package com.zalsafen.lantevex.searchhistory.data.datasource.room.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.zalsafen.lantevex.searchhistory.data.datasource.room.dao.SearchDao
import com.zalsafen.lantevex.searchhistory.data.datasource.room.dao.SearchDao_Impl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class SearchHistoryDataBase_Impl : SearchHistoryDataBase() {
    /**
     * Built on the first read of searchDao and reused after that, so every caller shares one DAO
     * bound to this database instance. Kotlin's default lazy is synchronized, so concurrent first
     * reads still build only one SearchDao_Impl.
     */
    private val _searchDao: Lazy<SearchDao> = lazy {
        SearchDao_Impl(this)
    }

    override val searchDao: SearchDao
        get() = _searchDao.value

    /**
     * Room asks for this delegate when it opens the database. The delegate carries the target
     * version and the identity hash strings that Room checks against the row kept in
     * room_master_table. It then receives the create, drop, open, migrate and validate callbacks
     * defined below.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 12 is the end point of every migration step in createAutoMigrations. The first
        // hash string must stay equal to the one written by createAllTables, so a schema change
        // means updating the version, both hash uses, the CREATE statement and the validation map
        // together.
        val _openDelegate = object : RoomOpenDelegate(12,
                "1f5424638c1ae4d0b9bcf97fe8a733a3", "f14e32d42df504bfd8e629bf2f169775") {
            override fun createAllTables(connection: SQLiteConnection) {
                // Only ten columns carry NOT NULL: id, categoryType, offerType, purchaseType,
                // longitude, latitude, page, pageSize, suggestText and sort. Every other column
                // accepts null. AUTOINCREMENT makes SQLite never reuse an `id`, even after the row
                // with the highest id is deleted. IF NOT EXISTS keeps the statement harmless when
                // the table is already there.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `creationDate` INTEGER, `categoryType` INTEGER NOT NULL, `subcategoryTypes` TEXT, `offerType` TEXT NOT NULL, `purchaseType` INTEGER NOT NULL, `text` TEXT, `locations` TEXT, `priceFrom` INTEGER, `priceTo` INTEGER, `surfaceFrom` INTEGER, `surfaceTo` INTEGER, `roomsFrom` INTEGER, `roomsTo` INTEGER, `bathroomsFrom` INTEGER, `bathroomsTo` INTEGER, `longitude` REAL NOT NULL, `latitude` REAL NOT NULL, `page` INTEGER NOT NULL, `pageSize` INTEGER NOT NULL, `conservationStates` TEXT, `extras` TEXT, `periodicity` TEXT, `isLastSearch` INTEGER, `suggestText` TEXT NOT NULL, `isRadial` INTEGER, `sort` INTEGER NOT NULL, `radius` INTEGER, `zoom` REAL, `polygon` TEXT, `mapBoundingBox` TEXT, `isDisableClustering` INTEGER, `userId` TEXT, `zipCode` TEXT, `locationLevel` INTEGER, `nextLocationLevel` INTEGER, `publicationDate` INTEGER, `customAdOptions` TEXT, `floorTypes` TEXT, `isCommutingSearch` INTEGER, `transportMethodCommuting` TEXT, `timeCommuting` REAL, `orientations` TEXT, `occupancyStates` TEXT, `rentalDuration` TEXT, `origin` TEXT)")
                // room_master_table holds the identity hash that later opens compare against, so
                // it is created alongside the data table.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id overwrites the single row instead of adding
                // another. After any recreation, the stored hash therefore equals the first hash
                // passed to the delegate above.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1f5424638c1ae4d0b9bcf97fe8a733a3')")
            }

            // Drops only the data table. room_master_table survives, and its one row is
            // overwritten when createAllTables runs again.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `searchHistory`")
            }

            // Nothing further is needed after creation, because createAllTables already wrote both
            // the table and the hash.
            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Runs on every open so the tracker built in createInvalidationTracker can watch
                // writes to `searchHistory` through this connection. Without it, code observing
                // the table would not be told when rows change.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Clears Room's FTS sync triggers before any migration step alters tables, so
                // stale triggers can't fire during the change. This schema declares no shadow
                // tables (see the empty map in createInvalidationTracker).
                dropFtsSyncTriggers(connection)
            }

            // No follow-up work runs after migrations; validation happens separately in
            // onValidateSchema.
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected description of `searchHistory` and compares it with the
            // structure read from the live connection. Each entry gives name, declared type,
            // nullability and primary-key position, and must agree column by column with the
            // CREATE statement. Example: if a migration created `origin` as TEXT NOT NULL, the
            // found column has notNull true against the expected false, so equals fails and the
            // result carries both descriptions.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsSearchHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // `id` is the only key column. Position 1 marks it as the first and sole part of
                // the primary key, while every other entry below uses 0, meaning not part of the
                // key.
                _columnsSearchHistory.put("id", TableInfo.Column(
                    name = "id",
                    type = "INTEGER",
                    notNull = true,
                    primaryKeyPosition = 1,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("creationDate", TableInfo.Column(
                    name = "creationDate",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                // notNull must match the table's NOT NULL flag exactly. A nullability difference
                // fails validation just as a wrong type or a missing column does.
                _columnsSearchHistory.put("categoryType", TableInfo.Column(
                    name = "categoryType",
                    type = "INTEGER",
                    notNull = true,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("subcategoryTypes", TableInfo.Column(
                    name = "subcategoryTypes",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                // offerType and suggestText are the only TEXT columns declared NOT NULL. Every
                // other TEXT entry here allows null.
                _columnsSearchHistory.put("offerType", TableInfo.Column(
                    name = "offerType",
                    type = "TEXT",
                    notNull = true,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("purchaseType", TableInfo.Column(
                    name = "purchaseType",
                    type = "INTEGER",
                    notNull = true,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("text", TableInfo.Column(
                    name = "text",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("locations", TableInfo.Column(
                    name = "locations",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("priceFrom", TableInfo.Column(
                    name = "priceFrom",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("priceTo", TableInfo.Column(
                    name = "priceTo",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("surfaceFrom", TableInfo.Column(
                    name = "surfaceFrom",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("surfaceTo", TableInfo.Column(
                    name = "surfaceTo",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("roomsFrom", TableInfo.Column(
                    name = "roomsFrom",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("roomsTo", TableInfo.Column(
                    name = "roomsTo",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("bathroomsFrom", TableInfo.Column(
                    name = "bathroomsFrom",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("bathroomsTo", TableInfo.Column(
                    name = "bathroomsTo",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                // longitude and latitude are REAL NOT NULL, so every stored row must carry numeric
                // values for both.
                _columnsSearchHistory.put("longitude", TableInfo.Column(
                    name = "longitude",
                    type = "REAL",
                    notNull = true,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("latitude", TableInfo.Column(
                    name = "latitude",
                    type = "REAL",
                    notNull = true,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                // page and pageSize are both required INTEGER columns, so each row records them
                // even when other filter columns are null.
                _columnsSearchHistory.put("page", TableInfo.Column(
                    name = "page",
                    type = "INTEGER",
                    notNull = true,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("pageSize", TableInfo.Column(
                    name = "pageSize",
                    type = "INTEGER",
                    notNull = true,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("conservationStates", TableInfo.Column(
                    name = "conservationStates",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("extras", TableInfo.Column(
                    name = "extras",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("periodicity", TableInfo.Column(
                    name = "periodicity",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("isLastSearch", TableInfo.Column(
                    name = "isLastSearch",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                // suggestText is required, unlike `text`, which stays nullable.
                _columnsSearchHistory.put("suggestText", TableInfo.Column(
                    name = "suggestText",
                    type = "TEXT",
                    notNull = true,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("isRadial", TableInfo.Column(
                    name = "isRadial",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                // sort is required, and it is the last NOT NULL column in table order. Every entry
                // after it allows null.
                _columnsSearchHistory.put("sort", TableInfo.Column(
                    name = "sort",
                    type = "INTEGER",
                    notNull = true,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("radius", TableInfo.Column(
                    name = "radius",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                // zoom and timeCommuting are the only nullable REAL columns. Their notNull false
                // here must match the absence of NOT NULL in the CREATE statement.
                _columnsSearchHistory.put("zoom", TableInfo.Column(
                    name = "zoom",
                    type = "REAL",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("polygon", TableInfo.Column(
                    name = "polygon",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("mapBoundingBox", TableInfo.Column(
                    name = "mapBoundingBox",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("isDisableClustering", TableInfo.Column(
                    name = "isDisableClustering",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("userId", TableInfo.Column(
                    name = "userId",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("zipCode", TableInfo.Column(
                    name = "zipCode",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("locationLevel", TableInfo.Column(
                    name = "locationLevel",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("nextLocationLevel", TableInfo.Column(
                    name = "nextLocationLevel",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("publicationDate", TableInfo.Column(
                    name = "publicationDate",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("customAdOptions", TableInfo.Column(
                    name = "customAdOptions",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("floorTypes", TableInfo.Column(
                    name = "floorTypes",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("isCommutingSearch", TableInfo.Column(
                    name = "isCommutingSearch",
                    type = "INTEGER",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("transportMethodCommuting", TableInfo.Column(
                    name = "transportMethodCommuting",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("timeCommuting", TableInfo.Column(
                    name = "timeCommuting",
                    type = "REAL",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("orientations", TableInfo.Column(
                    name = "orientations",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("occupancyStates", TableInfo.Column(
                    name = "occupancyStates",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                _columnsSearchHistory.put("rentalDuration", TableInfo.Column(
                    name = "rentalDuration",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                // This is the last of the 46 entries. Adding a column means adding an entry here,
                // extending the CREATE statement and adding a migration from version 12, or
                // validation fails.
                _columnsSearchHistory.put("origin", TableInfo.Column(
                    name = "origin",
                    type = "TEXT",
                    notNull = false,
                    primaryKeyPosition = 0,
                    defaultValue = null,
                    createdFrom = TableInfo.CREATED_FROM_ENTITY
                ))
                // The expected table declares no foreign keys and no indices, so the live table is
                // expected to carry none either.
                val _foreignKeysSearchHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesSearchHistory: MutableSet<TableInfo.Index> = mutableSetOf()
                // The expected TableInfo is assembled from the maps above under the same table
                // name that read uses next, so the two descriptions can be compared directly.
                val _infoSearchHistory: TableInfo = TableInfo("searchHistory",
                        _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory)
                // read takes the table's actual structure from this connection. The comparison
                // therefore reflects the schema as left by createAllTables or by the migrations,
                // not the entity class.
                val _existingSearchHistory: TableInfo = read(connection, "searchHistory")
                // Any difference returns false, with a message naming the entity class and
                // printing the expected and found descriptions one after the other. trimMargin
                // strips the leading `|` markers from each line of that message.
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return RoomOpenDelegate.ValidationResult(false,
                            """
                |searchHistory(com.zalsafen.lantevex.searchhistory.data.datasource.room.entity.SearchEntity).
                | Expected:
                |$_infoSearchHistory
                | Found:
                |$_existingSearchHistory
                """.trimMargin())
                }
                // A true result with no message lets the open continue.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * The tracker watches only `searchHistory`. Both maps are empty because there are no FTS
     * shadow tables and no views, so writes to this one table are all that can invalidate
     * observers.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "searchHistory")
    }

    public override fun clearAllTables() {
        // Deletes every row of `searchHistory` but keeps the table and room_master_table, so the
        // schema and stored hash stay valid. The false argument fits the absence of foreign keys
        // in the validated schema.
        super.performClear(false, "searchHistory")
    }

    /**
     * Maps SearchDao to the converter classes its implementation reports. This lets Room match
     * each DAO with any converter classes it needs from the converter instances given to the
     * builder.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(SearchDao::class, SearchDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // No migration step here needs a spec object, so the set is empty and no spec has to be
        // registered when the database is built.
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Steps run in sequence from the stored version up to 12. The list has no step from versions
     * 1–2 to 3 and none for 5→6, 6→7 or 8→9. An upgrade from those versions depends on migrations not
     * listed here.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        // Each added object covers exactly the version step named in its class.
        val _autoMigrations = mutableListOf<Migration>()
        // Together the entries form the chain 3→4→5, the single step 7→8 and the chain 9→10→11→12.
        _autoMigrations.add(SearchHistoryDataBase_AutoMigration_3_4_Impl())
        _autoMigrations.add(SearchHistoryDataBase_AutoMigration_4_5_Impl())
        _autoMigrations.add(SearchHistoryDataBase_AutoMigration_7_8_Impl())
        _autoMigrations.add(SearchHistoryDataBase_AutoMigration_9_10_Impl())
        _autoMigrations.add(SearchHistoryDataBase_AutoMigration_10_11_Impl())
        _autoMigrations.add(SearchHistoryDataBase_AutoMigration_11_12_Impl())
        // Room picks a migration by its start and end versions, not by its position in this list.
        return _autoMigrations
    }
}
