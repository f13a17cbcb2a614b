/*
 * Implements MatchesCounterDao with prepared SQLite statements run through performSuspending, with
 * reads flagged read-only and writes run in a transaction. Each row maps to a MatchesCounterEntity
 * of savedSearchId and counter. The counter is stored as a 64-bit integer and narrowed back to Int
 * when read. Statements are closed in finally blocks, so a failure never leaves one open.
 */
package com.fenlelia.lantevex.alerts.data.matches.datasource.room.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fenlelia.lantevex.alerts.data.matches.datasource.room.entity.MatchesCounterEntity
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"]) public class MatchesCounterDao_Impl(
  __db: RoomDatabase,
) : MatchesCounterDao {
  private val __db: RoomDatabase

  /**
   * Built once and reused for every save call. It binds savedSearchId to the first placeholder and
   * the counter to the second.
   */
  private val __insertAdapterOfMatchesCounterEntity: EntityInsertAdapter<MatchesCounterEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfMatchesCounterEntity = object : EntityInsertAdapter<MatchesCounterEntity>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `savedSearchCounters` (`savedSearchId`,`counter`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MatchesCounterEntity) {
        statement.bindText(1, entity.savedSearchId)
        // The Int counter is widened to Long for SQLite's 64-bit integer binding.
        statement.bindLong(2, entity.counter.toLong())
      }
    }
  }

  /**
   * The whole list is written in one transaction, in list order. If two entities clash on the key,
   * the later one replaces the earlier.
   */
  public override suspend fun save(matchesCounterEntities: List<MatchesCounterEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMatchesCounterEntity.insert(_connection, matchesCounterEntities)
  }

  public override suspend fun get(savedSearchId: String): MatchesCounterEntity? {
    val _sql: String = "SELECT * FROM savedSearchCounters WHERE savedSearchId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, savedSearchId)
        // Columns are located by name; a missing column throws an exception instead of returning a
        // wrong value.
        val _columnIndexOfSavedSearchId: Int = getColumnIndexOrThrow(_stmt, "savedSearchId")
        val _columnIndexOfCounter: Int = getColumnIndexOrThrow(_stmt, "counter")
        val _result: MatchesCounterEntity?
        if (_stmt.step()) {
          val _tmpSavedSearchId: String
          _tmpSavedSearchId = _stmt.getText(_columnIndexOfSavedSearchId)
          val _tmpCounter: Int
          // Long.toInt keeps only the low 32 bits, so a stored 4294967301 would read back as 5.
          // Counters written through this DAO come from Int and always fit.
          _tmpCounter = _stmt.getLong(_columnIndexOfCounter).toInt()
          _result = MatchesCounterEntity(_tmpSavedSearchId, _tmpCounter)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<MatchesCounterEntity> {
    val _sql: String = "SELECT * FROM savedSearchCounters"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfSavedSearchId: Int = getColumnIndexOrThrow(_stmt, "savedSearchId")
        val _columnIndexOfCounter: Int = getColumnIndexOrThrow(_stmt, "counter")
        val _result: MutableList<MatchesCounterEntity> = mutableListOf()
        // Each result row becomes one entity. An empty table gives an empty list, not null, and
        // with no ORDER BY the row order is whatever SQLite returns.
        while (_stmt.step()) {
          val _item: MatchesCounterEntity
          val _tmpSavedSearchId: String
          _tmpSavedSearchId = _stmt.getText(_columnIndexOfSavedSearchId)
          val _tmpCounter: Int
          _tmpCounter = _stmt.getLong(_columnIndexOfCounter).toInt()
          _item = MatchesCounterEntity(_tmpSavedSearchId, _tmpCounter)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(id: String): Unit {
    val _sql: String = "DELETE FROM savedSearchCounters WHERE savedSearchId =?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // An id with no matching row deletes nothing and raises no error.
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun update(counter: Int, savedSearchId: String): Unit {
    val _sql: String = "UPDATE savedSearchCounters SET counter = ? WHERE savedSearchId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The counter is bound first and the id second, matching the order of the two placeholders
        // in the SQL.
        _stmt.bindLong(_argIndex, counter.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, savedSearchId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM savedSearchCounters"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // With no WHERE clause, every counter row is removed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so the database needs to supply no converters for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
