/*
 * Implements the matched-properties Room database by supplying an open delegate that creates,
 * drops and validates a single matchedProperties table, and by building its DAO on demand. On a
 * new file Room calls createAllTables. On every open, onValidateSchema compares the live table
 * with the expected layout, and onOpen starts the invalidation tracker so observers of that table
 * hear about writes. The schema version is 1, and this class registers no migrations or
 * auto-migrations. The tracker, clearAllTables and validation all name the same one table.
 */
package com.fenlelia.lantevex.alerts.data.matches.datasource.room.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao.MatchedPropertiesDao
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao.MatchedPropertiesDao_Impl
import kotlin.reflect.KClass

@Suppress(names = arrayOf("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"))
internal class MatchedPropertiesDatabase_Impl : MatchedPropertiesDatabase() {
  /**
   * Built on the first call to matchedPropertiesDao and reused afterwards, so every caller shares
   * one DAO bound to this database.
   */
  private val _matchedPropertiesDao: Lazy<MatchedPropertiesDao> = lazy {
    MatchedPropertiesDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1; the first string is the same value that createAllTables writes into
    // room_master_table.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "547ea4d3bfa6e3f9e65964eb03e68a73", "e2d197774d347852434edc390d46dcf2") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS lets this run against a file that already holds the table without failing.
        // savedSearchId is the primary key, so each saved search has exactly one row, with its
        // matches kept as one TEXT value beside an integer transaction type.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `matchedProperties` (`savedSearchId` TEXT NOT NULL, `transactionTypeId` INTEGER NOT NULL, `matchedProperties` TEXT NOT NULL, PRIMARY KEY(`savedSearchId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE overwrites the single keyed row rather than failing when it already
        // exists.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '547ea4d3bfa6e3f9e65964eb03e68a73')")
      }

      // Drops only the data table; room_master_table is left untouched.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `matchedProperties`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Ties the invalidation tracker to this connection on each open; without it, writes to
      // matchedProperties would not reach observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo from the entity layout and compares it with what SQLite
      // reports for the live table.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsMatchedProperties: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // In each Column, true means NOT NULL and the number is the primary-key position: 1 makes
        // savedSearchId the sole key column, and 0 keeps the others out of the key.
        _columnsMatchedProperties.put("savedSearchId", TableInfo.Column("savedSearchId", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMatchedProperties.put("transactionTypeId", TableInfo.Column("transactionTypeId",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMatchedProperties.put("matchedProperties", TableInfo.Column("matchedProperties",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Both sets are empty, so the expected table carries no foreign keys and no indices.
        val _foreignKeysMatchedProperties: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMatchedProperties: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMatchedProperties: TableInfo = TableInfo("matchedProperties",
            _columnsMatchedProperties, _foreignKeysMatchedProperties, _indicesMatchedProperties)
        // Reads the columns, keys and indices actually present in the database file.
        val _existingMatchedProperties: TableInfo = TableInfo.read(connection, "matchedProperties")
        // Any difference, for example transactionTypeId stored as TEXT or missing entirely, yields
        // an invalid result whose message prints the expected layout and then the found one.
        if (!_infoMatchedProperties.equals(_existingMatchedProperties)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |matchedProperties(com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity.MatchedPropertyEntity).
              | Expected:
              |""".trimMargin() + _infoMatchedProperties + """
              |
              | Found:
              |""".trimMargin() + _existingMatchedProperties)
        }
        // A null message accompanies success because the live schema matched.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Only matchedProperties is tracked; with no shadow tables or views, writes to that table are
   * the only source of invalidation.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "matchedProperties")
  }

  /**
   * Passes false as the foreign-key flag, consistent with the empty foreign-key set in validation,
   * and names only the one table.
   */
  public override fun clearAllTables() {
    super.performClear(false, "matchedProperties")
  }

  /**
   * Maps the DAO interface to the converter classes its implementation reports, so Room knows
   * which converters this database needs.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out
      Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    _typeConvertersMap.put(MatchedPropertiesDao::class,
        MatchedPropertiesDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because no auto-migration specs are required.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  public override
      /**
       * Returns an empty list, so this class supplies no automatic schema changes for version 1.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the lazily built DAO; repeated calls give the same instance.
   */
  public override fun matchedPropertiesDao(): MatchedPropertiesDao = _matchedPropertiesDao.value
}
