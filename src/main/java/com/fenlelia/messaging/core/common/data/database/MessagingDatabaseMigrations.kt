/*
 * Holds the schema steps from version 16 to 19 and the version-19 table statements that the
 * database's open delegate also runs on a fresh install. Versions 17 and 18 only add columns that
 * carry defaults, so existing rows stay valid without copying anything. Version 19 rebuilds the
 * partners table through a temporary copy. It builds that copy from the same partners statement
 * that a new database uses, so both paths end with the same definition of that table.
 */
package com.fenlelia.messaging.core.common.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The steps after version 16 (MIGRATION_1_2 to MIGRATION_15_16 are the ones of
 * com.oblera.domain.messaging.database, which MessagingDatabase.build imports). Each brings the
 * tables to the columns that the current entities (MessageModel, ConversationModel's trust
 * signals, PartnerModel's defaults) hold.
 */
internal val MIGRATION_16_17 = object : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite refuses to add a NOT NULL column whose default is NULL, so the DEFAULT 0 is
        // required; it also marks every stored message as sent without the confirmation.
        database.execSQL("ALTER TABLE messages ADD COLUMN sentWithSharingConfirmation INTEGER NOT NULL DEFAULT 0")
    }
}

internal val MIGRATION_17_18 = object : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // ADD COLUMN takes one column per statement, hence three ALTERs. The columns are nullable
        // with a NULL default, so conversations stored before this step read as having no
        // verification, member-since or location until new data is written.
        database.execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_isVerified INTEGER DEFAULT NULL")
        database.execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_memberSince TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE conversations ADD COLUMN trustSignals_location TEXT DEFAULT NULL")
    }
}

/**
 * The partner's name and picture columns take an empty default: SQLite can't change a column's
 * default in place, so the table is copied into a new one and back.
 */
internal val MIGRATION_18_19 = object : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // These are the columns that the old and new tables share, listed once so both sides of
        // the copy use the same order. The id is copied as is, so conversations.partnerId still
        // points at the same partner rows.
        val columns = "userServerId, name, profilePictureUrl, id, isBlock, isBlockSync, user_update_at"
        // The new table is created under a temporary name by swapping the quoted table name in the
        // shared statement, so it gets exactly the version-19 definition.
        database.execSQL(PARTNERS_TABLE_V19.replace("`partners`", "`partners_tmp`"))
        database.execSQL("INSERT INTO partners_tmp ($columns) SELECT $columns FROM partners")
        // The old unique index is dropped explicitly before its table; the same index name is
        // created again on the renamed table at the end.
        database.execSQL("DROP INDEX IF EXISTS index_partners_userServerId")
        database.execSQL("DROP TABLE partners")
        database.execSQL("ALTER TABLE partners_tmp RENAME TO partners")
        // The index is recreated last, on the renamed table, so userServerId is unique again and
        // indexed for lookups.
        database.execSQL(PARTNERS_INDEX_V19)
    }
}

/**
 * In the version-19 partners table, only name and profilePictureUrl may be null and default to
 * empty text; every other column is NOT NULL. MIGRATION_18_19 replaces the quoted `partners` in
 * this text, so that spelling must stay as written.
 */
internal const val PARTNERS_TABLE_V19 = "CREATE TABLE IF NOT EXISTS `partners` (" +
    "`userServerId` TEXT NOT NULL, `name` TEXT DEFAULT '', `profilePictureUrl` TEXT DEFAULT '', " +
    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isBlock` INTEGER NOT NULL, " +
    "`isBlockSync` INTEGER NOT NULL, `user_update_at` INTEGER NOT NULL)"

/**
 * The index is unique on userServerId, so there is at most one partner row per server user. Both
 * the migration and createAllTables use it.
 */
internal const val PARTNERS_INDEX_V19 =
    "CREATE UNIQUE INDEX IF NOT EXISTS `index_partners_userServerId` ON `partners` (`userServerId`)"

/**
 * This is the conversations table that a fresh install creates. It ends with the three columns
 * that MIGRATION_17_18 adds. partnerId refers to partners(id) with NO ACTION, so when SQLite
 * enforces foreign keys, a partner that conversations still point at can't be deleted.
 */
internal const val CONVERSATIONS_TABLE_V19 = "CREATE TABLE IF NOT EXISTS `conversations` (" +
    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `partnerId` INTEGER NOT NULL, " +
    "`itemId` TEXT NOT NULL, `itemType` TEXT NOT NULL, `itemPrice` TEXT, `itemImage` TEXT, " +
    "`itemName` TEXT, `integrationContextList` TEXT NOT NULL, `conversationId` TEXT, " +
    "`lastMessagePreview` TEXT, `lastMessageDate` INTEGER, `pageHash` TEXT, " +
    "`isAvailable` INTEGER NOT NULL, `lastMessageAttachmentCount` INTEGER NOT NULL, " +
    "`unreadMessages` INTEGER NOT NULL, `shouldLoadMoreConversations` INTEGER NOT NULL, " +
    "`selectedToBulkDeletion` INTEGER NOT NULL, `itemIntegration` TEXT NOT NULL, " +
    "`initializedStatus` INTEGER NOT NULL, `header_title` TEXT, `header_content` TEXT, " +
    "`header_showMoreText` TEXT, `header_updatedAt` INTEGER, `realTime_status` TEXT, " +
    "`realTime_jid` TEXT, `realTime_isTyping` INTEGER, `realTime_updateAt` INTEGER, " +
    "`messageTemplateList` TEXT NOT NULL DEFAULT '', `itemCategoryIds` TEXT NOT NULL DEFAULT '', " +
    "`itemOwnerId` TEXT DEFAULT '', `itemOwnerType` TEXT DEFAULT '', `header_icon` INTEGER DEFAULT NULL, " +
    "`conversationAlertList` TEXT NOT NULL DEFAULT '', `trustSignals_id` TEXT DEFAULT NULL, " +
    "`trustSignals_name` TEXT DEFAULT NULL, `trustSignals_avatarUrl` TEXT DEFAULT NULL, " +
    "`trustSignals_status` TEXT DEFAULT NULL, `trustSignals_ratingAverage` REAL DEFAULT NULL, " +
    "`trustSignals_amountReviews` INTEGER DEFAULT NULL, `trustSignals_replyTime` TEXT DEFAULT NULL, " +
    "`itemCustomParameters` TEXT DEFAULT NULL, `trustSignals_isVerified` INTEGER DEFAULT NULL, " +
    "`trustSignals_memberSince` TEXT DEFAULT NULL, `trustSignals_location` TEXT DEFAULT NULL, " +
    "FOREIGN KEY(`partnerId`) REFERENCES `partners`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"

/**
 * This is the messages table that a fresh install creates. Its last column matches
 * MIGRATION_16_17, with the same NOT NULL DEFAULT 0, so upgraded and new databases agree.
 */
internal const val MESSAGES_TABLE_V19 = "CREATE TABLE IF NOT EXISTS `messages` (" +
    "`messageId` TEXT, `text` TEXT NOT NULL, `isDirectionIn` INTEGER NOT NULL, `type` TEXT NOT NULL, " +
    "`typeAttributes` TEXT, `message_status` INTEGER NOT NULL, `sendDate` INTEGER NOT NULL, " +
    "`timestampFromMessageServerId` INTEGER NOT NULL, `conversation` INTEGER NOT NULL, " +
    "`attachments` TEXT, `message_update_at` INTEGER NOT NULL, `clientId` TEXT, " +
    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadPrevious` INTEGER NOT NULL DEFAULT 0, " +
    "`sentWithSharingConfirmation` INTEGER NOT NULL DEFAULT 0)"

/**
 * The user table's id is given by the caller, not autoincremented.
 */
internal const val USER_TABLE_V19 = "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, " +
    "`name` TEXT, `receiveEmail` INTEGER, `profilePictureUrl` TEXT, `oldestPageHash` TEXT, PRIMARY KEY(`id`))"
