package com.fenlelia.lantevex.contact.data.datasource.cache.leads

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(
    value = arrayOf("androidx.room.RoomProcessor"),
)
@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION"))
public class LeadDao_Impl(
  __db: RoomDatabase,
) : LeadDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLeadDto: EntityInsertAdapter<LeadDto>
  init {
    this.__db = __db
    this.__insertAdapterOfLeadDto = object : EntityInsertAdapter<LeadDto>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `leads` (`property_id`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: LeadDto) {
        statement.bindText(1, entity.propertyId)
      }
    }
  }

  public override fun insertLead(lead: LeadDto): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfLeadDto.insert(_connection, lead)
  }

  public override fun getLeadByPropertyId(propertyId: String): LeadDto? {
    val _sql: String = "SELECT * FROM leads WHERE property_id = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, propertyId)
        val _columnIndexOfPropertyId: Int = getColumnIndexOrThrow(_stmt, "property_id")
        val _result: LeadDto?
        if (_stmt.step()) {
          val _tmpPropertyId: String
          _tmpPropertyId = _stmt.getText(_columnIndexOfPropertyId)
          _result = LeadDto(_tmpPropertyId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM leads"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
