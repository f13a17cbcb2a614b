/*
 * Declares the Room database that holds messages, conversations, partners and the user, and builds
 * it with its migration chain. Room generates the subclass and the DAO implementations, and
 * callers get their DAOs from the built instance. The schema version comes from DATABASE_VERSION.
 * When an older database file is opened, Room applies the migrations registered in build one step
 * at a time. exportSchema makes Room write each version's schema as JSON at compile time.
 */
package com.fenlelia.messaging.core.common.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.fenlelia.messaging.core.common.data.database.dao.user.MessagingUserDAO
import com.fenlelia.messaging.core.common.data.database.model.UserModel
import com.fenlelia.messaging.core.common.data.database.typeconverter.DateTypeConverter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.MessagingMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.MessagingPartnerDAO
import com.oblera.domain.messaging.database.MIGRATION_10_11
import com.oblera.domain.messaging.database.MIGRATION_12_13
import com.oblera.domain.messaging.database.MIGRATION_13_14
import com.oblera.domain.messaging.database.MIGRATION_14_15
import com.oblera.domain.messaging.database.MIGRATION_15_16
import com.oblera.domain.messaging.database.MIGRATION_1_2
import com.oblera.domain.messaging.database.MIGRATION_2_3
import com.oblera.domain.messaging.database.MIGRATION_3_4
import com.oblera.domain.messaging.database.MIGRATION_4_5
import com.oblera.domain.messaging.database.MIGRATION_5_6
import com.oblera.domain.messaging.database.MIGRATION_6_7
import com.oblera.domain.messaging.database.MIGRATION_7_8
import com.oblera.domain.messaging.database.MIGRATION_8_9
import com.oblera.domain.messaging.database.MIGRATION_9_10

/**
 * Room database.
 */
@Database(
    entities = [MessageModel::class,
        ConversationModel::class,
        PartnerModel::class,
        UserModel::class],
    version = DATABASE_VERSION,
    exportSchema = true
)
/**
 * Lets entity fields of type Date be stored using the conversions in DateTypeConverter.
 */
@TypeConverters(DateTypeConverter::class)
abstract class MessagingDatabase : RoomDatabase() {
    /**
     * Room implements these DAO getters in its generated subclass, and every DAO reads and writes
     * this same database instance.
     */
    abstract val messageDAO: MessagingMessageDAO
    abstract val conversationDAO: MessagingConversationDAO
    abstract val partnerDAO: MessagingPartnerDAO
    abstract val userDAO: MessagingUserDAO

    companion object {
        /**
         * Each call opens a new instance on the DATABASE_NAME file. Room chains the registered
         * migrations from the file's version up to DATABASE_VERSION. If no chain exists,
         * fallbackToDestructiveMigration makes Room drop and recreate all tables, so the stored
         * data is lost instead of the open failing.
         */
        fun build(context: Context) = Room
            .databaseBuilder(context, MessagingDatabase::class.java, DATABASE_NAME)
            .addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10,
                MIGRATION_10_11,
                MIGRATION_12_13,
                MIGRATION_13_14,
                MIGRATION_14_15,
                MIGRATION_15_16,
                MIGRATION_16_17,
                MIGRATION_17_18,
                MIGRATION_18_19
            )
            .fallbackToDestructiveMigration()
            .build()
    }
}
