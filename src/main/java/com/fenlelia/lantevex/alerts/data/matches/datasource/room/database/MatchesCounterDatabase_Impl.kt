/*
 * Implements the match-counter Room database around one savedSearchCounters table, holding an
 * integer count per saved search. Its open delegate creates the table on a new file and checks on
 * every open that the live columns match the expected layout. It then starts the invalidation
 * tracker so observers learn of counter writes. The DAO is built once on first request. Version 1
 * comes with no migrations or auto-migrations.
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
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao.MatchesCounterDao
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao.MatchesCounterDao_Impl
import kotlin.reflect.KClass

@Suppress(names = arrayOf("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"))
internal class MatchesCounterDatabase_Impl : MatchesCounterDatabase() {
  /**
   * Created lazily and cached, so matchesCounterDao always hands back the same instance tied to
   * this database.
   */
  private val _matchesCounterDao: Lazy<MatchesCounterDao> = lazy {
    MatchesCounterDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1; the first string matches the value written into room_master_table below.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "528f3674773279fb98f01f205bef886d", "636b0cd7560ce18386315e58518b3058") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // savedSearchId as primary key allows one counter row per saved search. IF NOT EXISTS
        // keeps a rerun on an existing file from failing.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `savedSearchCounters` (`savedSearchId` TEXT NOT NULL, `counter` INTEGER NOT NULL, PRIMARY KEY(`savedSearchId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // OR REPLACE rewrites the existing keyed row instead of raising a constraint error.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '528f3674773279fb98f01f205bef886d')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Removes the counter table only; room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `savedSearchCounters`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Must run on each open so counter writes made through this connection notify observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks that the on-disk savedSearchCounters table has exactly the expected columns, keys
      // and indices.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsSavedSearchCounters: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Both columns are NOT NULL (true). Key position 1 makes savedSearchId the only key
        // column, and 0 keeps counter out of it.
        _columnsSavedSearchCounters.put("savedSearchId", TableInfo.Column("savedSearchId", "TEXT",
            true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedSearchCounters.put("counter", TableInfo.Column("counter", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected for this table.
        val _foreignKeysSavedSearchCounters: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedSearchCounters: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSavedSearchCounters: TableInfo = TableInfo("savedSearchCounters",
            _columnsSavedSearchCounters, _foreignKeysSavedSearchCounters,
            _indicesSavedSearchCounters)
        // Reads the table's actual structure from the open connection.
        val _existingSavedSearchCounters: TableInfo = TableInfo.read(connection,
            "savedSearchCounters")
        // A difference, such as counter declared without NOT NULL on disk, returns an invalid
        // result whose message shows the expected and then the found layout.
        if (!_infoSavedSearchCounters.equals(_existingSavedSearchCounters)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |savedSearchCounters(com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity.MatchesCounterEntity).
              | Expected:
              |""".trimMargin() + _infoSavedSearchCounters + """
              |
              | Found:
              |""".trimMargin() + _existingSavedSearchCounters)
        }
        // Reached only when the live table equals the expected one.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Registers savedSearchCounters as the only observed table, with no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "savedSearchCounters")
  }

  public override fun clearAllTables() {
    // Clears just savedSearchCounters, with the foreign-key flag false to match the schema's lack
    // of foreign keys.
    super.performClear(false, "savedSearchCounters")
  }

  /**
   * Reports the converters that the DAO implementation declares, keyed by the DAO interface.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out
      Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    _typeConvertersMap.put(MatchesCounterDao::class,
        MatchesCounterDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are needed.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  public override
      /**
       * An empty list means no automatic migrations exist for this version 1 schema.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Delegates to the lazy holder, constructing the DAO on the first call only.
   */
  public override fun matchesCounterDao(): MatchesCounterDao = _matchesCounterDao.value
}
