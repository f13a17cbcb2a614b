package com.fenlelia.lantevex.contact.data.datasource.cache.leads

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(
    value = arrayOf("androidx.room.RoomProcessor"),
)
@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION"))
public class LeadsDatabase_Impl : LeadsDatabase() {
  private val _leadDao: Lazy<LeadDao> = lazy {
    LeadDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "c61f2d16fbc8807f5a57da69f59af886", "3556f32cd381f31fe4b0e73e093e5cb3") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `leads` (`property_id` TEXT NOT NULL, PRIMARY KEY(`property_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c61f2d16fbc8807f5a57da69f59af886')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `leads`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit = Unit

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit = dropFtsSyncTriggers(connection)

      public override fun onPostMigrate(connection: SQLiteConnection): Unit = Unit

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsLeads: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLeads.put("property_id", TableInfo.Column("property_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLeads: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLeads: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLeads: TableInfo = TableInfo("leads", _columnsLeads, _foreignKeysLeads, _indicesLeads)
        val _existingLeads: TableInfo = read(connection, "leads")
        if (!_infoLeads.equals(_existingLeads)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |leads(com.fenlelia.lantevex.contact.data.datasource.cache.leads.LeadDto).
              | Expected:
              |""".trimMargin() + _infoLeads + """
              |
              | Found:
              |""".trimMargin() + _existingLeads)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "leads")
  }

  public override fun clearAllTables() {
    super.performClear(false, "leads")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(LeadDao::class, LeadDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = buildList {

  }

  public override fun leadsDao(): LeadDao = _leadDao.value
}
