/*
 * Opens the messaging database. The open delegate creates the four tables from the version-19
 * statements on a new install, drops them when Room resets the file destructively, and checks
 * after migrating that each table exists. TABLES is the one list that validation, invalidation
 * tracking and clearAllTables walk, so a new table belongs there as well as in createAllTables and
 * dropAllTables. Each of the four DAOs is built on first access and then reused for as long as
 * this database object lives.
 */
package com.fenlelia.messaging.core.common.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.fenlelia.messaging.core.common.data.database.dao.user.MessagingUserDAO
import com.fenlelia.messaging.core.common.data.database.dao.user.MessagingUserDAO_Impl
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO_Impl
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.MessagingMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.MessagingMessageDAO_Impl
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.MessagingPartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.MessagingPartnerDAO_Impl
import kotlin.reflect.KClass

/**
 * The Room implementation of [MessagingDatabase] at version [DATABASE_VERSION] (the tree keeps
 * Room's generated code; no processor runs in the build). Its tables are those of the migrations
 * up to version 19 (MessagingDatabaseMigrations.kt).
 */
@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION"))
internal class MessagingDatabase_Impl : MessagingDatabase() {
    /**
     * Each DAO is built the first time its getter below is read and holds a reference to this
     * database.
     */
    private val _messageDAO: Lazy<MessagingMessageDAO> = lazy { MessagingMessageDAO_Impl(this) }
    private val _conversationDAO: Lazy<MessagingConversationDAO> = lazy { MessagingConversationDAO_Impl(this) }
    private val _partnerDAO: Lazy<MessagingPartnerDAO> = lazy { MessagingPartnerDAO_Impl(this) }
    private val _userDAO: Lazy<MessagingUserDAO> = lazy { MessagingUserDAO_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The same hash is passed as both the identity hash and the legacy one. Room compares it
        // with the value stored in room_master_table to decide whether the file matches this
        // schema.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(DATABASE_VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                connection.execSQL(MESSAGES_TABLE_V19)
                connection.execSQL(CONVERSATIONS_TABLE_V19)
                // The `partner` index covers the foreign key column. The unique index allows one
                // row per server conversationId; rows whose conversationId is null don't collide,
                // because SQLite treats every null as distinct.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `partner` ON `conversations` (`partnerId`)")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_conversations_conversationId` ON `conversations` (`conversationId`)")
                // Partners are created after conversations, which refer to them. This order works
                // because SQLite checks foreign keys when rows are written, not when a table is
                // created.
                connection.execSQL(PARTNERS_TABLE_V19)
                connection.execSQL(PARTNERS_INDEX_V19)
                connection.execSQL(USER_TABLE_V19)
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Room keeps the identity hash in the fixed row 42. INSERT OR REPLACE overwrites
                // that row each time the tables are created.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Only the four data tables are dropped. room_master_table stays, and
                // createAllTables rewrites its row.
                connection.execSQL("DROP TABLE IF EXISTS `messages`")
                connection.execSQL("DROP TABLE IF EXISTS `conversations`")
                connection.execSQL("DROP TABLE IF EXISTS `partners`")
                connection.execSQL("DROP TABLE IF EXISTS `user`")
            }

            override fun onCreate(connection: SQLiteConnection): Unit = Unit

            override fun onOpen(connection: SQLiteConnection) {
                // Starts table-change tracking on every open, so queries observed through the DAOs
                // are told about writes.
                internalInitInvalidationTracker(connection)
            }

            // This is Room's standard step that removes full-text-search sync triggers before
            // migrations run.
            override fun onPreMigrate(connection: SQLiteConnection): Unit = dropFtsSyncTriggers(connection)

            override fun onPostMigrate(connection: SQLiteConnection): Unit = Unit

            /**
             * After a migration every table must be there; the columns are those the migrations
             * add, which the tables' own statements above repeat.
             */
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // For a table that doesn't exist, read returns no columns, so an empty column list
                // is what marks the table as missing. The check goes no further than whether the
                // table is present.
                for (table in TABLES) {
                    val existing: TableInfo = read(connection, table)
                    if (existing.columns.isEmpty()) {
                        return RoomOpenDelegate.ValidationResult(false, "$table: table is missing after migration")
                    }
                }
                // A false result above makes Room fail the open with that message; this true
                // result lets the open continue.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // There are no shadow tables or views, so the tracker watches the four tables by name.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLES)
    }

    override fun clearAllTables() {
        // Passing true tells Room the schema has foreign keys (conversations to partners), so
        // their checks are deferred while every row in TABLES is deleted.
        super.performClear(true, *TABLES)
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(MessagingMessageDAO::class, emptyList())
        // Only the conversation and partner DAOs report converters; the message and user DAOs need
        // none.
        _typeConvertersMap.put(MessagingConversationDAO::class, MessagingConversationDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(MessagingPartnerDAO::class, MessagingPartnerDAO_Impl.getRequiredConverters())
        _typeConvertersMap.put(MessagingUserDAO::class, emptyList())
        return _typeConvertersMap
    }

    /**
     * There are no auto migrations; every version step is a hand-written Migration object.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = emptyList()

    /**
     * Each getter returns the one DAO built by the matching lazy field.
     */
    override val messageDAO: MessagingMessageDAO get() = _messageDAO.value
    override val conversationDAO: MessagingConversationDAO get() = _conversationDAO.value
    override val partnerDAO: MessagingPartnerDAO get() = _partnerDAO.value
    override val userDAO: MessagingUserDAO get() = _userDAO.value

    private companion object {
        /**
         * This value must match the hash that createAllTables stores. If it changes while an
         * existing file still holds the old one, Room rejects that file when it opens.
         */
        const val IDENTITY_HASH = "4f1c2e8a9b7d6035e1a2c3b4d5e6f719"
        /**
         * The order is the same as in createAllTables, and validation, tracking and clearing all
         * iterate this array.
         */
        val TABLES = arrayOf("messages", "conversations", "partners", "user")
    }
}
