/*
 * Implements MatchedPropertiesDao on a RoomDatabase using prepared SQLite statements. Each method
 * runs inside performSuspending: reads are flagged read-only, and writes run in a transaction. The
 * list column is written as JSON by MatchedPropertyEntityConverter and parsed back with the same
 * converter on read. Every prepared statement is closed in a finally block, so a throw while
 * binding or stepping still releases it.
 */
package com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.converter.MatchedPropertyEntityConverter
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity.MatchedPropertyEntity
import com.fenlelia.lantevex.alerts.data.matches.model.MatchedPropertyDataModel
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"]) public class MatchedPropertiesDao_Impl(
  __db: RoomDatabase,
) : MatchedPropertiesDao {
  private val __db: RoomDatabase

  /**
   * Built once and reused for every save call. It holds the INSERT OR REPLACE statement and how
   * each entity's three fields fill its placeholders.
   */
  private val __insertAdapterOfMatchedPropertyEntity: EntityInsertAdapter<MatchedPropertyEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMatchedPropertyEntity = object : EntityInsertAdapter<MatchedPropertyEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `matchedProperties` (`savedSearchId`,`transactionTypeId`,`matchedProperties`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MatchedPropertyEntity) {
        statement.bindText(1, entity.savedSearchId)
        // The Int transactionTypeId is widened to Long because SQLite binds integers as 64-bit
        // values.
        statement.bindLong(2, entity.transactionTypeId.toLong())
        // Each entity's list is serialized to JSON separately, then bound as text to the third
        // placeholder.
        val _tmp: String = MatchedPropertyEntityConverter.toString(entity.matchedProperties)
        statement.bindText(3, _tmp)
      }
    }
  }

  /**
   * The whole batch is inserted in one transaction, in list order; a row that clashes on the key
   * replaces the existing one.
   */
  public override suspend fun save(matchedPropertiesEntity: List<MatchedPropertyEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMatchedPropertyEntity.insert(_connection, matchedPropertiesEntity)
  }

  public override suspend fun get(savedSearchId: String): MatchedPropertyEntity? {
    val _sql: String = "SELECT * FROM matchedProperties WHERE savedSearchId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, savedSearchId)
        // Columns are located by name, so a missing column throws instead of reading the wrong
        // field.
        val _columnIndexOfSavedSearchId: Int = getColumnIndexOrThrow(_stmt, "savedSearchId")
        val _columnIndexOfTransactionTypeId: Int = getColumnIndexOrThrow(_stmt, "transactionTypeId")
        val _columnIndexOfMatchedProperties: Int = getColumnIndexOrThrow(_stmt, "matchedProperties")
        val _result: MatchedPropertyEntity?
        if (_stmt.step()) {
          val _tmpSavedSearchId: String
          _tmpSavedSearchId = _stmt.getText(_columnIndexOfSavedSearchId)
          val _tmpTransactionTypeId: Int
          _tmpTransactionTypeId = _stmt.getLong(_columnIndexOfTransactionTypeId).toInt()
          val _tmpMatchedProperties: List<MatchedPropertyDataModel>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfMatchedProperties)
          // The stored JSON becomes a list again; a null parse result comes back as an empty list.
          _tmpMatchedProperties = MatchedPropertyEntityConverter.toList(_tmp)
          _result = MatchedPropertyEntity(_tmpSavedSearchId, _tmpTransactionTypeId, _tmpMatchedProperties)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun update(matchedProperties: List<MatchedPropertyDataModel>?, savedSearchId: String): Unit {
    val _sql: String = "UPDATE matchedProperties SET matchedProperties = ? WHERE savedSearchId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null list is bound as SQL NULL rather than as JSON text.
        val _tmp: String? = if (matchedProperties == null) null else MatchedPropertyEntityConverter.toString(matchedProperties)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        _stmt.bindText(_argIndex, savedSearchId)
        // If no row has this savedSearchId, nothing changes and no error is raised.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(savedSearchId: String): Unit {
    val _sql: String = "DELETE FROM matchedProperties WHERE savedSearchId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, savedSearchId)
        // Deleting an id that has no row is a no-op.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM matchedProperties"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // With no WHERE clause, this removes every row in the table.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so this DAO asks the database to supply no converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
