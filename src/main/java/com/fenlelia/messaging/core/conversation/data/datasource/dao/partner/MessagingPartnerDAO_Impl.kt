/*
 * Stores and reads rows of the `partners` table through Room's SQLite driver API. Writes run
 * through performSuspending on a writable connection inside a transaction. Reads are Flows from
 * createFlow that run their query again whenever a listed table changes. Both write adapters bind
 * the seven columns through bindPartner, so they use the same positions. Every read goes through
 * readOne, which steps once and maps the row with readPartner.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.partner

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.fenlelia.messaging.core.common.data.database.typeconverter.DateTypeConverter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room implementation of [MessagingPartnerDAO] over the `partners` table (the tree keeps Room's
 * generated code; no processor runs in the build).
 */
@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION"))
public class MessagingPartnerDAO_Impl(
    private val __db: RoomDatabase,
) : MessagingPartnerDAO {

    /**
     * Converts updateAt to and from the Long kept in `user_update_at`; binding and reading both
     * use this one instance.
     */
    private val __dateTypeConverter: DateTypeConverter = DateTypeConverter()

    /**
     * INSERT OR REPLACE replaces a row that clashes on a unique key instead of failing. nullif
     * turns an id of 0 into NULL, so a model that has not been saved yet can leave the id to
     * SQLite.
     */
    private val __insertAdapterOfPartnerModel: EntityInsertAdapter<PartnerModel> =
        object : EntityInsertAdapter<PartnerModel>() {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `partners` (`userServerId`,`name`,`profilePictureUrl`,`id`,`isBlock`,`isBlockSync`,`user_update_at`) VALUES (?,?,?,nullif(?, 0),?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: PartnerModel) {
                bindPartner(statement, entity)
            }
        }

    private val __updateAdapterOfPartnerModel: EntityDeleteOrUpdateAdapter<PartnerModel> =
        object : EntityDeleteOrUpdateAdapter<PartnerModel>() {
            override fun createQuery(): String =
                "UPDATE OR ABORT `partners` SET `userServerId` = ?,`name` = ?,`profilePictureUrl` = ?,`id` = ?,`isBlock` = ?,`isBlockSync` = ?,`user_update_at` = ? WHERE `id` = ?"

            // Positions 1 to 7 fill the SET list, and position 8 is the WHERE id. Because position
            // 8 holds the same value as position 4, the row keeps its id.
            override fun bind(statement: SQLiteStatement, entity: PartnerModel) {
                bindPartner(statement, entity)
                statement.bindLong(8, entity.id)
            }
        }

    /**
     * The order here must match the column lists of both adapter queries. Null strings and a null
     * timestamp are bound as SQL NULL, and booleans are stored as numbers, so isBlock = true binds
     * 1 and false binds 0.
     */
    private fun bindPartner(statement: SQLiteStatement, entity: PartnerModel) {
        statement.bindText(1, entity.userServerId)
        entity.name?.let { statement.bindText(2, it) } ?: statement.bindNull(2)
        entity.profilePictureUrl?.let { statement.bindText(3, it) } ?: statement.bindNull(3)
        statement.bindLong(4, entity.id)
        statement.bindLong(5, if (entity.isBlock) 1L else 0L)
        statement.bindLong(6, if (entity.isBlockSync) 1L else 0L)
        val updateAt = __dateTypeConverter.dateToTimestamp(entity.updateAt)
        if (updateAt == null) statement.bindNull(7) else statement.bindLong(7, updateAt)
    }

    /**
     * The two flags ask for a writable connection and a transaction. insertAndReturnId returns the
     * rowid of the inserted or replacing row.
     */
    override suspend fun insertPartner(partnerModel: PartnerModel): Long =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfPartnerModel.insertAndReturnId(_connection, partnerModel)
        }

    /**
     * The Flow emits again after any change to either listed table, and it emits null when no row
     * matches.
     */
    override fun getPartnerFromConversationId(conversationId: Long): Flow<PartnerModel?> =
        createFlow(__db, false, arrayOf("partners", "conversations")) { _connection ->
            readOne(_connection.prepare(MessagingPartnerDAO.GET_PARTNER_FROM_LOCAL_CONVERSATION_ID)) {
                it.bindLong(1, conversationId)
            }
        }

    override fun getPartnerFromConversationId(serverConversationId: String): Flow<PartnerModel?> =
        createFlow(__db, false, arrayOf("partners", "conversations")) { _connection ->
            readOne(_connection.prepare(MessagingPartnerDAO.GET_PARTNER_FROM_CONVERSATION_SERVER_ID)) {
                it.bindText(1, serverConversationId)
            }
        }

    /**
     * handle returns how many rows the update changed, which is 0 when no row has that id.
     */
    override suspend fun updatePartner(partnerModel: PartnerModel): Int =
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfPartnerModel.handle(_connection, partnerModel)
        }

    override suspend fun markAsBlocked(partnerId: String?, blocked: Boolean): Int {
        // Resetting isBlockSync to 0 marks the new block state as not yet synced. A null partnerId
        // binds NULL, and `== NULL` is never true in SQL, so no row changes and 0 is returned.
        val _sql = "update partners set isBlock = ?, isBlockSync = 0 where userServerId == ?"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, if (blocked) 1L else 0L)
                if (partnerId == null) _stmt.bindNull(2) else _stmt.bindText(2, partnerId)
                _stmt.step()
                // Reads how many rows the single step just changed on this connection.
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the number of rows deleted, which is 0 when the table is already empty.
     */
    override suspend fun deleteAllPartners(): Int =
        performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(MessagingPartnerDAO.DELETE_FROM_PARTNERS)
            try {
                _stmt.step()
                getTotalChangedRows(_connection)
            } finally {
                _stmt.close()
            }
        }

    override fun getPartnerFromPartnerId(partnerId: String): Flow<PartnerModel?> =
        createFlow(__db, false, arrayOf("partners")) { _connection ->
            readOne(_connection.prepare(MessagingPartnerDAO.GET_PARTNER_FROM_SERVER_ID)) {
                it.bindText(1, partnerId)
            }
        }

    /**
     * Matches on userServerId, the same column that markAsBlocked uses. limit 1 keeps only the
     * first row if several rows share that value.
     */
    override fun getPartner(id: String): Flow<PartnerModel?> =
        createFlow(__db, false, arrayOf("partners")) { _connection ->
            readOne(_connection.prepare("select * from partners where userServerId == ? limit 1")) {
                it.bindText(1, id)
            }
        }

    override fun getPartner(id: Long): Flow<PartnerModel?> =
        createFlow(__db, false, arrayOf("partners")) { _connection ->
            readOne(_connection.prepare("select * from partners where id == ? limit 1")) {
                it.bindLong(1, id)
            }
        }

    /**
     * Binds the values through the caller's lambda, steps once and maps only the first row. It
     * returns null when the query yields no row, and the statement is closed on every path.
     */
    private inline fun readOne(stmt: SQLiteStatement, bind: (SQLiteStatement) -> Unit): PartnerModel? {
        try {
            bind(stmt)
            return if (stmt.step()) readPartner(stmt, __dateTypeConverter) else null
        } finally {
            stmt.close()
        }
    }

    public companion object {
        /**
         * No converter has to be supplied from outside, because this class creates its own
         * DateTypeConverter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /** Reads the current row of a `select * from partners` statement. */
        internal fun readPartner(stmt: SQLiteStatement, dateTypeConverter: DateTypeConverter): PartnerModel {
            // Columns are found by name, so the mapping does not depend on the column order of
            // `select *`. A missing column throws.
            val userServerId = getColumnIndexOrThrow(stmt, "userServerId")
            val name = getColumnIndexOrThrow(stmt, "name")
            val picture = getColumnIndexOrThrow(stmt, "profilePictureUrl")
            val id = getColumnIndexOrThrow(stmt, "id")
            val isBlock = getColumnIndexOrThrow(stmt, "isBlock")
            val isBlockSync = getColumnIndexOrThrow(stmt, "isBlockSync")
            val updateAt = getColumnIndexOrThrow(stmt, "user_update_at")
            // Any nonzero stored value reads back as true, which matches the 1 or 0 written by
            // bindPartner. A NULL timestamp passes null to the converter.
            return PartnerModel(
                userServerId = stmt.getText(userServerId),
                name = if (stmt.isNull(name)) null else stmt.getText(name),
                profilePictureUrl = if (stmt.isNull(picture)) null else stmt.getText(picture),
                id = stmt.getLong(id),
                isBlock = stmt.getLong(isBlock).toInt() != 0,
                isBlockSync = stmt.getLong(isBlockSync).toInt() != 0,
                updateAt = dateTypeConverter.fromTimestamp(if (stmt.isNull(updateAt)) null else stmt.getLong(updateAt)),
            )
        }
    }
}
