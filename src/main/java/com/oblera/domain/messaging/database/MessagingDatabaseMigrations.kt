/*
 * Holds the Room migrations that take the messaging database's schema step by step from version 1
 * to version 16, plus the SQL builders and database extension helpers they share. Most steps are
 * single ALTER TABLE or UPDATE statements. The 7→8 and 8→9 steps rebuild tables by copying rows
 * into a temporary table, dropping and recreating the real table with its indexes, and copying the
 * rows back. Some steps (2→3, 3→4) delete stored rows instead of carrying them forward. The
 * builder functions take a table name so the same schema text can create either the temporary
 * table or the real one.
 */
package com.oblera.domain.messaging.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Version 3 conversations schema. The header fields here are unprefixed (title, content,
 * showMoreText, updatedAt); the 7→8 step reads these names and writes them into header_ columns.
 */
private const val CONVERSATION_CREATION_V3 = "CREATE TABLE IF NOT EXISTS conversations (" +
    "itemIntegration TEXT NOT NULL, " +
    "integrationContextList TEXT NOT NULL, " +
    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
    "conversationId TEXT, " +
    "partnerId INTEGER NOT NULL, " +
    "oldestMessageId TEXT, " +
    "itemId TEXT, itemType TEXT, " +
    "itemPrice TEXT, " +
    "itemImage TEXT, " +
    "itemName TEXT, " +
    "lastMessagePreview TEXT, " +
    "lastMessageDate INTEGER, pageHash TEXT, " +
    "isAvailable INTEGER NOT NULL, " +
    "lastMessageAttachmentCount INTEGER NOT NULL, " +
    "unreadMessages INTEGER NOT NULL, " +
    "title TEXT, " +
    "content TEXT, " +
    "showMoreText TEXT, " +
    "updatedAt INTEGER, " +
    "realTime_status TEXT, " +
    "realTime_jid TEXT, " +
    "realTime_isTyping INTEGER, " +
    "realTime_updateAt INTEGER, " +
    "FOREIGN KEY(partnerId) REFERENCES partners(id) ON UPDATE NO ACTION ON DELETE NO ACTION )"

/**
 * DEFAULT 1 gives every existing conversation row isAvailable = 1, which the NOT NULL constraint
 * requires when the column is added to a table that already has rows.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE conversations ADD COLUMN isAvailable INTEGER NOT NULL DEFAULT 1")
    }
}

/**
 * Deletes the rows of all four tables, then rebuilds conversations from the version 3 schema, so
 * no rows survive this step.
 */
val MIGRATION_2_3 = dropAndCreateNewConversationMigration(2, 3, CONVERSATION_CREATION_V3)

/**
 * Empties partners, messages, conversations and user without changing any schema.
 */
val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.deleteTables()
    }
}
/**
 * Adds two flags that default to 0 on existing conversations, then rebuilds user by renaming the
 * old table, creating the new one and copying matching columns across. The old
 * oldestConversationId value is copied into oldestPageHash, and timezone stays NULL for every
 * copied row.
 */
val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE conversations ADD COLUMN shouldLoadMoreConversations INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE conversations ADD COLUMN selectedToBulkDeletion INTEGER NOT NULL DEFAULT 0")

        // Migrate user's Receive Emails table
        // rename `user` table
        database.execSQL("ALTER TABLE user RENAME TO user_extra")

        // create new `user` table based on new schema
        database.execSQL("CREATE TABLE IF NOT EXISTS user (`id` INTEGER NOT NULL, `name` TEXT, `email` TEXT, `receiveEmail` INTEGER, `profilePictureUrl` TEXT, `locale` TEXT, `timezone` TEXT, `oldestPageHash` TEXT, PRIMARY KEY(`id`))")

        // copy compatible data
        database.execSQL("INSERT INTO user(id, name, email, receiveEmail, profilePictureUrl, locale, oldestPageHash) SELECT id, name, email, receiveEmail, profilePictureUrl, locale, oldestConversationId FROM user_extra")

        // drop `user_extra` table
        database.execSQL("DROP TABLE user_extra;")
    }
}

/**
 * Nullable column, so existing messages get NULL for clientId.
 */
val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE messages ADD COLUMN clientId TEXT DEFAULT NULL")
    }
}

/**
 * Existing conversations start with initializedStatus 0, the value that the 8→9 step later tests
 * for.
 */
val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE conversations ADD COLUMN initializedStatus INTEGER NOT NULL DEFAULT 0")
    }
}

/**
 * Rebuilds conversations, partners and user in that order, each through a temporary table. If a
 * statement throws, the finally blocks still drop the temporary tables and the exception
 * propagates out of migrate.
 */
val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        migrateConversation(database)
        migratePartner(database)
        migrateUser(database)
    }

    // Copies the seven partner columns into partner_tmp, recreates partners with the unique
    // userServerId index, and copies the rows back. If two rows share a userServerId, the copy
    // back breaks the unique index and the statement fails.
    private fun migratePartner(database: SupportSQLiteDatabase) {
        val partnerTempTableName = "partner_tmp"
        // The temporary table is created without the unique index, so the first copy accepts
        // duplicate userServerId values.
        try {
            //Create new table
            database.execSQL(createPartnerSqlVersion8(partnerTempTableName))
            // Copy current table state into new table
            database.execSQL("INSERT INTO $partnerTempTableName (" +
                "`userServerId`,`name`,`profilePictureUrl`,`id`,`isBlock`,`isBlockSync`,`user_update_at`" +
                ") SELECT " +
                "`userServerId`,`name`,`profilePictureUrl`,`id`,`isBlock`,`isBlockSync`,`user_update_at`" +
                " FROM partners")
            // Clean Current table
            database.dropAndCreatePartner(createPartnerSqlVersion8())
            // Copy current data into new table
            database.execSQL("INSERT INTO partners (" +
                "`userServerId`,`name`,`profilePictureUrl`,`id`,`isBlock`,`isBlockSync`,`user_update_at`" +
                ") SELECT " +
                "`userServerId`,`name`,`profilePictureUrl`,`id`,`isBlock`,`isBlockSync`,`user_update_at`" +
                " FROM $partnerTempTableName")
        } finally {
            // Drop temp table
            database.execSQL("DROP TABLE IF EXISTS $partnerTempTableName")
        }
    }

    // Keeps only id, name, receiveEmail, profilePictureUrl and oldestPageHash. The email, locale
    // and timezone values from the version 5 table are discarded because the version 8 user schema
    // has none of those columns.
    private fun migrateUser(database: SupportSQLiteDatabase) {
        val userTempTableName = "user_tmp"
        try {
            //Create new table
            database.execSQL(createUserSqlVersion8(userTempTableName))
            // Copy current table state into new table
            database.execSQL("INSERT INTO $userTempTableName (" +
                "`id`,`name`,`receiveEmail`,`profilePictureUrl`,`oldestPageHash`" +
                ") SELECT " +
                "`id`,`name`,`receiveEmail`,`profilePictureUrl`,`oldestPageHash`" +
                " FROM user")
            // Clean Current table
            database.dropAndCreateUser(createUserSqlVersion8())
            // Copy current data into new table
            database.execSQL("INSERT INTO user (" +
                "`id`,`name`,`receiveEmail`,`profilePictureUrl`,`oldestPageHash`" +
                ") SELECT " +
                "`id`,`name`,`receiveEmail`,`profilePictureUrl`,`oldestPageHash`" +
                " FROM $userTempTableName")
        } finally {
            // Drop temp table
            database.execSQL("DROP TABLE IF EXISTS $userTempTableName")
        }
    }

    // Builds the column list shared by both copies in migrateConversation, and only the four
    // header fields take the prefix. For example, prefix "header_" yields "header_title" and
    // prefix "" yields "title". Items are comma separated with no trailing comma, so the text can
    // go straight inside INSERT (...) or after SELECT.
    private fun migrateConversationColumns(prefix: String = "header_"): String {
        return "id, " +
            "partnerId, " +
            "itemId, " +
            "itemType, " +
            "itemPrice, " +
            "itemImage, " +
            "itemName, " +
            "integrationContextList, " +
            "conversationId, " +
            "${prefix}title, " +
            "${prefix}content, " +
            "${prefix}showMoreText, " +
            "${prefix}updatedAt, " +
            "oldestMessageId, " +
            "lastMessagePreview, " +
            "lastMessageDate, " +
            "pageHash, " +
            "isAvailable, " +
            "lastMessageAttachmentCount, " +
            "unreadMessages, " +
            "realTime_status, " +
            "realTime_jid, " +
            "realTime_isTyping, " +
            "realTime_updateAt, " +
            "shouldLoadMoreConversations," +
            "selectedToBulkDeletion," +
            "itemIntegration, " +
            "initializedStatus "
    }

    // The first copy selects with an empty prefix, so old title, content, showMoreText and
    // updatedAt go into the header_ columns of conversation_tmp. The second copy uses the prefixed
    // names on both sides because the temporary table already has them.
    private fun migrateConversation(database: SupportSQLiteDatabase) {
        val conversationTempTableName = "conversation_tmp"
        // The version 8 schema makes itemId and itemType NOT NULL, so a source row with NULL in
        // either one makes the first INSERT fail.
        try {
            //Create new table
            database.execSQL(creationConversationSqlVersion8(conversationTempTableName))
            // Copy current table state into new table
            database.execSQL("INSERT INTO $conversationTempTableName (" +
                "${migrateConversationColumns()}" +
                ") SELECT " +
                "${migrateConversationColumns("")}" +
                " FROM conversations")
            // Clean Current table
            database.dropAndCreateConversation(creationConversationSqlVersion8())
            // Copy current data into new table
            database.execSQL("INSERT INTO conversations (" +
                "${migrateConversationColumns()}" +
                ") SELECT " +
                "${migrateConversationColumns()}" +
                " FROM $conversationTempTableName")
        } finally {
            // Drop temp table
            database.execSQL("DROP TABLE IF EXISTS $conversationTempTableName")
        }
    }
}

/**
 * Version 8 user schema. The default name creates the real table, and migrateUser passes user_tmp
 * to create the temporary one with the same columns.
 */
fun createUserSqlVersion8(tableName: String = "user") = "CREATE TABLE IF NOT EXISTS $tableName (`id` INTEGER NOT NULL, `name` TEXT, `receiveEmail` INTEGER, `profilePictureUrl` TEXT, `oldestPageHash` TEXT, PRIMARY KEY(`id`))"

/**
 * Version 8 partner schema. The unique userServerId index is not part of this text;
 * dropAndCreatePartner adds it after creating the real table.
 */
fun createPartnerSqlVersion8(tableName: String = "partners") = "CREATE TABLE IF NOT EXISTS $tableName (`userServerId` TEXT NOT NULL, `name` TEXT, `profilePictureUrl` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isBlock` INTEGER NOT NULL, `isBlockSync` INTEGER NOT NULL, `user_update_at` INTEGER NOT NULL)"

/**
 * Version 8 conversations schema, which renames the header fields with a header_ prefix. The table
 * name is wrapped in backticks inside the SQL.
 */
fun creationConversationSqlVersion8(tableName: String = "conversations") = "CREATE TABLE IF NOT EXISTS `$tableName` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
    "`partnerId` INTEGER NOT NULL, " +
    "`itemId` TEXT NOT NULL, " +
    "`itemType` TEXT NOT NULL, " +
    "`itemPrice` TEXT, " +
    "`itemImage` TEXT, " +
    "`itemName` TEXT, " +
    "`integrationContextList` TEXT NOT NULL, " +
    "`conversationId` TEXT, " +
    "`oldestMessageId` TEXT, " +
    "`lastMessagePreview` TEXT, " +
    "`lastMessageDate` INTEGER, " +
    "`pageHash` TEXT, " +
    "`isAvailable` INTEGER NOT NULL, " +
    "`lastMessageAttachmentCount` INTEGER NOT NULL, " +
    "`unreadMessages` INTEGER NOT NULL, " +
    "`shouldLoadMoreConversations` INTEGER NOT NULL, " +
    "`selectedToBulkDeletion` INTEGER NOT NULL, " +
    "`itemIntegration` TEXT NOT NULL, " +
    "`initializedStatus` INTEGER NOT NULL, " +
    "`header_title` TEXT, " +
    "`header_content` TEXT, " +
    "`header_showMoreText` TEXT, " +
    "`header_updatedAt` INTEGER, " +
    "`realTime_status` TEXT, " +
    "`realTime_jid` TEXT, " +
    "`realTime_isTyping` INTEGER, " +
    "`realTime_updateAt` INTEGER, " +
    "FOREIGN KEY(`partnerId`) REFERENCES `partners`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"

/**
 * Same as the version 8 schema except that oldestMessageId is gone, and the table name is not
 * wrapped in backticks.
 */
fun creationConversationSqlVersion9(tableName: String = "conversations") = "CREATE TABLE IF NOT EXISTS $tableName (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
    "`partnerId` INTEGER NOT NULL, " +
    "`itemId` TEXT NOT NULL, " +
    "`itemType` TEXT NOT NULL, " +
    "`itemPrice` TEXT, " +
    "`itemImage` TEXT, " +
    "`itemName` TEXT, " +
    "`integrationContextList` TEXT NOT NULL, " +
    "`conversationId` TEXT, " +
    "`lastMessagePreview` TEXT, " +
    "`lastMessageDate` INTEGER, " +
    "`pageHash` TEXT, " +
    "`isAvailable` INTEGER NOT NULL, " +
    "`lastMessageAttachmentCount` INTEGER NOT NULL, " +
    "`unreadMessages` INTEGER NOT NULL, " +
    "`shouldLoadMoreConversations` INTEGER NOT NULL, " +
    "`selectedToBulkDeletion` INTEGER NOT NULL, " +
    "`itemIntegration` TEXT NOT NULL, " +
    "`initializedStatus` INTEGER NOT NULL, " +
    "`header_title` TEXT, " +
    "`header_content` TEXT, " +
    "`header_showMoreText` TEXT, " +
    "`header_updatedAt` INTEGER, " +
    "`realTime_status` TEXT, " +
    "`realTime_jid` TEXT, " +
    "`realTime_isTyping` INTEGER, " +
    "`realTime_updateAt` INTEGER, " +
    "FOREIGN KEY(`partnerId`) REFERENCES `partners`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"

/**
 * Rebuilds conversations with the version 9 schema. The copy lists leave out oldestMessageId, so
 * its values are discarded. It then adds loadPrevious to messages and resets initializedStatus on
 * empty conversations, all inside the try so the temporary table is dropped even if a later step
 * throws.
 */
val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val conversationTempTableName = "conversation_tmp"
        try {
            //Create new table
            database.execSQL(creationConversationSqlVersion9(conversationTempTableName))
            // Copy current table state into new table
            database.execSQL(
                "INSERT INTO $conversationTempTableName (" +
                    "id, partnerId, itemId, itemType, itemPrice, itemImage, itemName, integrationContextList, conversationId, lastMessagePreview, lastMessageDate, pageHash, isAvailable, lastMessageAttachmentCount, unreadMessages, shouldLoadMoreConversations, selectedToBulkDeletion, itemIntegration, initializedStatus, header_title, header_content, header_showMoreText, header_updatedAt, realTime_status, realTime_jid, realTime_isTyping, realTime_updateAt" +
                    ") SELECT " +
                    "id, partnerId, itemId, itemType, itemPrice, itemImage, itemName, integrationContextList, conversationId, lastMessagePreview, lastMessageDate, pageHash, isAvailable, lastMessageAttachmentCount, unreadMessages, shouldLoadMoreConversations, selectedToBulkDeletion, itemIntegration, initializedStatus, header_title, header_content, header_showMoreText, header_updatedAt, realTime_status, realTime_jid, realTime_isTyping, realTime_updateAt" +
                    " FROM conversations"
            )
            // Clean Current table
            database.dropAndCreateConversation(creationConversationSqlVersion9())
            // Copy current data into new table
            database.execSQL(
                "INSERT INTO conversations (" +
                    "id, partnerId, itemId, itemType, itemPrice, itemImage, itemName, integrationContextList, conversationId, lastMessagePreview, lastMessageDate, pageHash, isAvailable, lastMessageAttachmentCount, unreadMessages, shouldLoadMoreConversations, selectedToBulkDeletion, itemIntegration, initializedStatus, header_title, header_content, header_showMoreText, header_updatedAt, realTime_status, realTime_jid, realTime_isTyping, realTime_updateAt" +
                    ") SELECT " +
                    "id, partnerId, itemId, itemType, itemPrice, itemImage, itemName, integrationContextList, conversationId, lastMessagePreview, lastMessageDate, pageHash, isAvailable, lastMessageAttachmentCount, unreadMessages, shouldLoadMoreConversations, selectedToBulkDeletion, itemIntegration, initializedStatus, header_title, header_content, header_showMoreText, header_updatedAt, realTime_status, realTime_jid, realTime_isTyping, realTime_updateAt" +
                    " FROM $conversationTempTableName"
            )
            // Existing messages get loadPrevious = 0.
            database.execSQL("ALTER TABLE messages ADD COLUMN loadPrevious INTEGER NOT NULL DEFAULT 0")
            // Runs after the copy back, so it updates the rebuilt conversations table.
            database.modifyInitializedStatusForEmptyConversationsWithNoMessages()
        } finally {
            // Drop temp table
            database.execSQL("DROP TABLE IF EXISTS $conversationTempTableName")
        }
    }
}

/**
 * Sets initializedStatus to 2 only on rows with a NULL conversationId, a current status of 0, and
 * no messages whose conversation column equals the row's id. For example, row id 7 with a NULL
 * conversationId, status 0 and no messages becomes 2. If one message has conversation = 7, the row
 * keeps 0.
 */
private fun SupportSQLiteDatabase.modifyInitializedStatusForEmptyConversationsWithNoMessages() {
    execSQL("UPDATE conversations " +
        "SET initializedStatus = 2 " +
        "WHERE conversations.conversationId IS NULL " +
        "AND conversations.initializedStatus = 0 " +
        "AND ((SELECT COUNT(*) FROM messages WHERE messages.conversation = conversations.id) = 0 )")
}

/**
 * SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, so existing rows
 * get an empty string.
 */
val MIGRATION_9_10 = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE conversations ADD COLUMN messageTemplateList TEXT NOT NULL DEFAULT ''")
    }
}

/**
 * itemCategoryIds is NOT NULL and therefore needs its '' default. The two owner columns are
 * nullable but still start as '' on existing rows rather than NULL.
 */
val MIGRATION_10_11 = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE conversations ADD COLUMN itemCategoryIds TEXT NOT NULL DEFAULT ''")
        database.execSQL("ALTER TABLE conversations ADD COLUMN itemOwnerId TEXT DEFAULT ''")
        database.execSQL("ALTER TABLE conversations ADD COLUMN itemOwnerType TEXT DEFAULT ''")
    }
}

/**
 * Existing conversations get NULL for header_icon.
 */
val MIGRATION_12_13 = object : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE conversations ADD COLUMN header_icon INTEGER DEFAULT NULL")
    }
}

/**
 * Existing conversations get an empty string, which satisfies NOT NULL.
 */
val MIGRATION_13_14 = object : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE conversations ADD COLUMN conversationAlertList TEXT NOT NULL DEFAULT ''")
    }
}

/**
 * Adds the trustSignals_ column group and itemCustomParameters, all nullable with NULL on existing
 * rows. trustSignals_ratingAverage is the only REAL column.
 */
val MIGRATION_14_15 = object : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_id TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_name TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_avatarUrl TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_status TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_ratingAverage REAL DEFAULT NULL")
        database.execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_amountReviews INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_replyTime TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE conversations ADD COLUMN itemCustomParameters TEXT DEFAULT NULL")
    }
}

/**
 * Each UPDATE runs a text replacement on the attachments string of every message row, and the
 * statements must run in this order. If 7→5 ran first, a stored 7 would become 5 and the next
 * statement would turn it into 4. In the order shown, 5 becomes 4, 6 becomes 4 and 7 becomes 5.
 */
val MIGRATION_15_16 = object : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Remap stored attachment status values: 5 and 6 become 4, then 7 becomes 5
        database.execSQL("UPDATE messages SET attachments = `REPLACE`(attachments, '\"status\":5', '\"status\":4')")
        database.execSQL("UPDATE messages SET attachments = `REPLACE`(attachments, '\"status\":6', '\"status\":4')")
        database.execSQL("UPDATE messages SET attachments = `REPLACE`(attachments, '\"status\":7', '\"status\":5')")
    }
}

/**
 * Deletes rows only, so tables, columns and indexes stay as they are. Used by the 2→3 and 3→4
 * steps.
 */
fun SupportSQLiteDatabase.deleteTables() {
    execSQL("DELETE FROM partners")
    execSQL("DELETE FROM messages")
    execSQL("DELETE FROM conversations")
    execSQL("DELETE FROM user")
}

/**
 * Drops the two conversation indexes and the table, creates the table from the given SQL, then
 * recreates both indexes. Any rows still in conversations are lost, which is why the rebuild steps
 * copy them into a temporary table first.
 */
fun SupportSQLiteDatabase.dropAndCreateConversation(sql: String) {
    execSQL("DROP INDEX IF EXISTS partner")
    execSQL("DROP INDEX IF EXISTS index_conversations_conversationId")
    execSQL("DROP TABLE IF EXISTS conversations")
    execSQL(sql)
    // The index is recreated without IF NOT EXISTS, which is possible because the earlier DROP
    // INDEX statements removed it.
    execSQL("CREATE INDEX partner ON conversations (partnerId)")
    // In SQLite a unique index allows several NULL values, so many conversations can have a NULL
    // conversationId, but two rows with the same non-null value fail here or on a later insert.
    execSQL("CREATE UNIQUE INDEX index_conversations_conversationId ON conversations (conversationId)")
}

/**
 * Unlike the partner and conversation helpers, this one creates no index after rebuilding the
 * table.
 */
fun SupportSQLiteDatabase.dropAndCreateUser(sql: String) {
    execSQL("DROP TABLE IF EXISTS user")
    execSQL(sql)
}

/**
 * Drops partners and recreates it from the given SQL, then adds the unique index on userServerId.
 */
fun SupportSQLiteDatabase.dropAndCreatePartner(sql: String) {
    execSQL("DROP TABLE IF EXISTS partners")
    execSQL(sql)
    // Create unique index after drop current table.
    execSQL("CREATE UNIQUE INDEX index_partners_userServerId ON partners (userServerId)")
}

/**
 * Builds a migration between the two given versions that clears every table and rebuilds
 * conversations from the given SQL, so no data is carried across that step.
 */
private fun dropAndCreateNewConversationMigration(startVersion: Int, endVersion: Int, conversationCreationSql: String) = object : Migration(startVersion, endVersion) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.deleteTables()
        database.dropAndCreateConversation(conversationCreationSql)
    }
}
