/*
 * Reads and writes conversations through Room's SQLiteConnection API. The insert and update
 * adapters bind a ConversationModel with bindConversation in CONVERSATION_COLUMNS order, and
 * readConversation rebuilds a model from a row by column name. Small helpers prepare, bind, step
 * and close one statement each. Suspend reads go through read(), and writes go through change(),
 * which always runs in a transaction. Flow queries use createFlow and re-run whenever one of their
 * listed tables changes. updateRtmStatus and populate run the superclass body inside a single
 * transaction.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fenlelia.messaging.core.common.data.action.ConfigureRealTime
import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel
import com.fenlelia.messaging.core.common.data.database.model.UserModel
import com.fenlelia.messaging.core.common.data.database.typeconverter.ConversationAlertListConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.DateTypeConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.IntegrationContextListConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.ListOfStringTypeConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.MapTypeConverter
import com.fenlelia.messaging.core.common.data.database.typeconverter.MessageTemplateListConverter
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.HeaderEmbeddedModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.MessagingPartnerDAO_Impl
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertActionsApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertApiMapper
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.integration.data.IntegrationContextApiMapper
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room implementation of [MessagingConversationDAO] over the `conversations` table, with the
 * `partners` and `user` rows it reads and writes (the tree keeps Room's generated code; no
 * processor runs in the build). Each statement is the one of its @Query; the @Transaction
 * methods run their body in one transaction.
 */
@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION"))
public class MessagingConversationDAO_Impl(
    private val __db: RoomDatabase,
) : MessagingConversationDAO() {

    /**
     * Each list, map or date column passes through the matching converter, both when binding and
     * when reading.
     */
    private val __dateTypeConverter = DateTypeConverter()
    private val __listOfStringTypeConverter = ListOfStringTypeConverter()
    private val __mapTypeConverter = MapTypeConverter()
    private val __integrationContextListConverter = IntegrationContextListConverter()
    private val __conversationAlertListConverter = ConversationAlertListConverter()
    private val __messageTemplateListConverter = MessageTemplateListConverter()

    /**
     * Inserts with OR REPLACE, so a row with the same key is replaced. nullif(?, 0) turns id 0
     * into NULL so SQLite assigns a new rowid. For 44 columns the VALUES list is nullif(?, 0)
     * followed by 43 ",?".
     */
    private val __insertAdapterOfConversationModel = object : EntityInsertAdapter<ConversationModel>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `conversations` (${CONVERSATION_COLUMNS.joinToString(",") { "`$it`" }}) " +
                "VALUES (nullif(?, 0)${",?".repeat(CONVERSATION_COLUMNS.size - 1)})"

        override fun bind(statement: SQLiteStatement, entity: ConversationModel) {
            bindConversation(statement, entity)
        }
    }

    /**
     * Sets all 44 columns, id included, to the entity's values and matches the row by the id bound
     * at index 45. OR ABORT makes a constraint violation fail the statement.
     */
    private val __updateAdapterOfConversationModel = object : EntityDeleteOrUpdateAdapter<ConversationModel>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `conversations` SET ${CONVERSATION_COLUMNS.joinToString(",") { "`$it` = ?" }} WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: ConversationModel) {
            bindConversation(statement, entity)
            // Index CONVERSATION_COLUMNS.size + 1 is the WHERE placeholder that follows the 44 SET
            // placeholders.
            statement.bindLong(CONVERSATION_COLUMNS.size + 1, entity.id)
        }
    }

    /**
     * The id is bound last, at index 5, matching its place in the column list; an existing row
     * with that id is replaced.
     */
    private val __insertAdapterOfUserModel = object : EntityInsertAdapter<UserModel>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `user` (`name`,`receiveEmail`,`profilePictureUrl`,`oldestPageHash`,`id`) VALUES (?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: UserModel) {
            statement.bindTextOrNull(1, entity.name)
            val receiveEmail = entity.receiveEmail
            // A nullable Boolean is stored as 1, 0 or NULL, and getUser reads it back the same
            // way.
            if (receiveEmail == null) statement.bindNull(2) else statement.bindLong(2, if (receiveEmail) 1L else 0L)
            statement.bindTextOrNull(3, entity.profilePictureUrl)
            statement.bindTextOrNull(4, entity.oldestPageHash)
            statement.bindLong(5, entity.id)
        }
    }

    /**
     * As with conversations, an id of 0 becomes NULL through nullif, and SQLite assigns a new
     * rowid.
     */
    private val __insertAdapterOfPartnerModel = object : EntityInsertAdapter<PartnerModel>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `partners` (`userServerId`,`name`,`profilePictureUrl`,`id`,`isBlock`,`isBlockSync`,`user_update_at`) VALUES (?,?,?,nullif(?, 0),?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: PartnerModel) {
            bindPartner(statement, entity)
        }
    }

    private val __updateAdapterOfPartnerModel = object : EntityDeleteOrUpdateAdapter<PartnerModel>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `partners` SET `userServerId` = ?,`name` = ?,`profilePictureUrl` = ?,`id` = ?,`isBlock` = ?,`isBlockSync` = ?,`user_update_at` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: PartnerModel) {
            bindPartner(statement, entity)
            // Index 8 is the WHERE id placeholder after the seven SET placeholders that
            // bindPartner fills.
            statement.bindLong(8, entity.id)
        }
    }

    private fun bindPartner(statement: SQLiteStatement, entity: PartnerModel) {
        statement.bindText(1, entity.userServerId)
        statement.bindTextOrNull(2, entity.name)
        statement.bindTextOrNull(3, entity.profilePictureUrl)
        statement.bindLong(4, entity.id)
        statement.bindLong(5, if (entity.isBlock) 1L else 0L)
        statement.bindLong(6, if (entity.isBlockSync) 1L else 0L)
        // NULL is bound whenever the converter returns null.
        statement.bindLongOrNull(7, __dateTypeConverter.dateToTimestamp(entity.updateAt))
    }

    /**
     * Each bind increments i first, so the indexes run from 1 to 44 and must follow
     * CONVERSATION_COLUMNS exactly. A new column has to be added at the same position in both
     * places.
     */
    private fun bindConversation(statement: SQLiteStatement, entity: ConversationModel) {
        var i = 0
        statement.bindLong(++i, entity.id)
        statement.bindLong(++i, entity.partnerId)
        statement.bindText(++i, entity.itemId)
        statement.bindText(++i, entity.itemType)
        statement.bindTextOrNull(++i, entity.itemPrice)
        statement.bindTextOrNull(++i, entity.itemImage)
        statement.bindTextOrNull(++i, entity.itemName)
        // This column receives "[]" instead of NULL when the converter returns null; the alert and
        // template lists below do the same.
        statement.bindText(++i, __integrationContextListConverter.stringFromList(entity.integrationContextList) ?: "[]")
        statement.bindTextOrNull(++i, entity.conversationServerId)
        statement.bindTextOrNull(++i, entity.lastMessagePreview)
        // A NULL date sorts last in the DESC lists, and MAX and MIN skip it.
        statement.bindLongOrNull(++i, entity.lastMessageDate?.let { __dateTypeConverter.dateToTimestamp(it) })
        statement.bindTextOrNull(++i, entity.pageHash)
        statement.bindLong(++i, if (entity.isAvailable) 1L else 0L)
        statement.bindLong(++i, entity.lastMessageAttachmentCount.toLong())
        statement.bindLong(++i, entity.unreadMessages.toLong())
        statement.bindLong(++i, if (entity.shouldLoadMoreConversations) 1L else 0L)
        statement.bindLong(++i, if (entity.selectedToBulkDeletion) 1L else 0L)
        statement.bindText(++i, __listOfStringTypeConverter.stringFromList(entity.itemIntegrationList))
        statement.bindLong(++i, entity.initializedStatus.toLong())
        // A null header binds NULL to all five header columns. readConversation treats that
        // all-NULL case as no header; realTime and trustSignals follow the same rule.
        val header = entity.header
        statement.bindTextOrNull(++i, header?.title)
        statement.bindTextOrNull(++i, header?.content)
        statement.bindTextOrNull(++i, header?.showMoreText)
        statement.bindLongOrNull(++i, header?.let { __dateTypeConverter.dateToTimestamp(it.updatedAt) })
        statement.bindLongOrNull(++i, header?.icon?.toLong())
        val realTime = entity.realTime
        statement.bindTextOrNull(++i, realTime?.status)
        statement.bindTextOrNull(++i, realTime?.jid)
        statement.bindLongOrNull(++i, realTime?.let { if (it.isTyping) 1L else 0L })
        statement.bindLongOrNull(++i, realTime?.let { __dateTypeConverter.dateToTimestamp(it.updateAt) })
        statement.bindText(++i, __messageTemplateListConverter.stringFromList(entity.messageTemplateList) ?: "[]")
        statement.bindText(++i, __listOfStringTypeConverter.stringFromList(entity.itemCategoryIds))
        statement.bindTextOrNull(++i, entity.itemOwnerId)
        statement.bindTextOrNull(++i, entity.itemOwnerType)
        statement.bindText(++i, __conversationAlertListConverter.stringFromList(entity.conversationAlertList) ?: "[]")
        val trustSignals = entity.trustSignals
        statement.bindTextOrNull(++i, trustSignals?.partnerId)
        statement.bindTextOrNull(++i, trustSignals?.partnerName)
        statement.bindTextOrNull(++i, trustSignals?.partnerProfilePictureUrl)
        statement.bindTextOrNull(++i, trustSignals?.partnerStatus)
        val rating = trustSignals?.ratingAverage
        // There is no nullable double helper, so both branches advance i exactly once.
        if (rating == null) statement.bindNull(++i) else statement.bindDouble(++i, rating)
        statement.bindLongOrNull(++i, trustSignals?.amountReviews?.toLong())
        statement.bindTextOrNull(++i, trustSignals?.replyTime)
        statement.bindTextOrNull(++i, __mapTypeConverter.stringFromMap(entity.itemCustomParameters))
        statement.bindLongOrNull(++i, trustSignals?.isVerified?.let { if (it) 1L else 0L })
        statement.bindTextOrNull(++i, trustSignals?.memberSince)
        statement.bindTextOrNull(++i, trustSignals?.location)
    }

    /** Reads the current row of a `select * from conversations` statement. */
    private fun readConversation(stmt: SQLiteStatement): ConversationModel {
        // Columns are found by name, so their order in SELECT * does not matter. A missing column
        // throws.
        fun col(name: String) = getColumnIndexOrThrow(stmt, name)
        fun text(name: String): String? = col(name).let { if (stmt.isNull(it)) null else stmt.getText(it) }
        fun long(name: String): Long? = col(name).let { if (stmt.isNull(it)) null else stmt.getLong(it) }
        fun date(name: String) = long(name)?.let { __dateTypeConverter.fromTimestamp(it) }

        // A header exists if any of its five columns is non-NULL, so a row with only an icon still
        // gets a header with null texts.
        val header = if (listOf("header_title", "header_content", "header_showMoreText", "header_icon", "header_updatedAt")
                .all { stmt.isNull(col(it)) }
        ) null else HeaderEmbeddedModel(
            title = text("header_title"),
            content = text("header_content"),
            showMoreText = text("header_showMoreText"),
            icon = long("header_icon")?.toInt(),
            updatedAt = __dateTypeConverter.fromTimestamp(long("header_updatedAt")),
        )
        // When some real-time columns are set, a NULL status becomes "unknown" and a NULL typing
        // flag becomes false.
        val realTime = if (listOf("realTime_status", "realTime_jid", "realTime_isTyping", "realTime_updateAt")
                .all { stmt.isNull(col(it)) }
        ) null else RealTimeEmbeddedModel(
            status = text("realTime_status") ?: "unknown",
            jid = text("realTime_jid"),
            typing = (long("realTime_isTyping") ?: 0L) != 0L,
            updateAt = __dateTypeConverter.fromTimestamp(long("realTime_updateAt")),
        )
        val trustSignalColumns = listOf(
            "trustSignals_id", "trustSignals_name", "trustSignals_avatarUrl", "trustSignals_status",
            "trustSignals_ratingAverage", "trustSignals_amountReviews", "trustSignals_replyTime",
            "trustSignals_isVerified", "trustSignals_memberSince", "trustSignals_location"
        )
        // Trust signals are built whenever any of the ten columns holds a value; the missing ones
        // stay null.
        val trustSignals = if (trustSignalColumns.all { stmt.isNull(col(it)) }) null else TrustSignals(
            partnerId = text("trustSignals_id"),
            partnerName = text("trustSignals_name"),
            partnerProfilePictureUrl = text("trustSignals_avatarUrl"),
            partnerStatus = text("trustSignals_status"),
            ratingAverage = col("trustSignals_ratingAverage").let { if (stmt.isNull(it)) null else stmt.getDouble(it) },
            amountReviews = long("trustSignals_amountReviews")?.toInt(),
            replyTime = text("trustSignals_replyTime"),
            isVerified = long("trustSignals_isVerified")?.let { it != 0L },
            memberSince = text("trustSignals_memberSince"),
            location = text("trustSignals_location"),
        )
        // Defaults for NULL columns: id, partnerId and the counters become 0, isAvailable becomes
        // true, initializedStatus becomes 2, and itemId and itemType become empty strings.
        return ConversationModel(
            id = long("id") ?: 0L,
            partnerId = long("partnerId") ?: 0L,
            itemId = text("itemId").orEmpty(),
            itemType = text("itemType").orEmpty(),
            itemPrice = text("itemPrice"),
            itemImage = text("itemImage"),
            itemName = text("itemName"),
            itemOwnerId = text("itemOwnerId"),
            itemOwnerType = text("itemOwnerType"),
            itemIntegrationList = __listOfStringTypeConverter.listFromString(text("itemIntegration")).orEmpty(),
            itemCategoryIds = __listOfStringTypeConverter.listFromString(text("itemCategoryIds")).orEmpty(),
            itemCustomParameters = text("itemCustomParameters")?.let { __mapTypeConverter.mapFromString(it) },
            integrationContextList = __integrationContextListConverter.listFromString(text("integrationContextList")),
            conversationAlertList = __conversationAlertListConverter.listFromString(text("conversationAlertList")),
            conversationServerId = text("conversationId"),
            header = header,
            lastMessagePreview = text("lastMessagePreview"),
            lastMessageDate = date("lastMessageDate"),
            pageHash = text("pageHash"),
            isAvailable = (long("isAvailable") ?: 1L) != 0L,
            lastMessageAttachmentCount = (long("lastMessageAttachmentCount") ?: 0L).toInt(),
            unreadMessages = (long("unreadMessages") ?: 0L).toInt(),
            realTime = realTime,
            shouldLoadMoreConversations = (long("shouldLoadMoreConversations") ?: 0L) != 0L,
            selectedToBulkDeletion = (long("selectedToBulkDeletion") ?: 0L) != 0L,
            initializedStatus = (long("initializedStatus") ?: 2L).toInt(),
            messageTemplateList = __messageTemplateListConverter.listFromString(text("messageTemplateList")),
            trustSignals = trustSignals,
        )
    }

    /**
     * Binds, then steps through every row in query order. The statement is closed in finally even
     * when reading a row throws.
     */
    private fun readConversations(connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit = {}): MutableList<ConversationModel> {
        val stmt = connection.prepare(sql)
        try {
            bind(stmt)
            val result = mutableListOf<ConversationModel>()
            while (stmt.step()) result.add(readConversation(stmt))
            return result
        } finally {
            stmt.close()
        }
    }

    /**
     * Reads only the first row, and returns null when the query finds none.
     */
    private fun readPartner(connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit): PartnerModel? {
        val stmt = connection.prepare(sql)
        try {
            bind(stmt)
            return if (stmt.step()) MessagingPartnerDAO_Impl.readPartner(stmt, __dateTypeConverter) else null
        } finally {
            stmt.close()
        }
    }

    /**
     * Steps once, which is enough for an UPDATE or DELETE, then returns the number of rows the
     * statement changed as reported by the connection.
     */
    private fun write(connection: SQLiteConnection, sql: String, bind: (SQLiteStatement) -> Unit): Int {
        val stmt = connection.prepare(sql)
        try {
            bind(stmt)
            stmt.step()
        } finally {
            stmt.close()
        }
        return getTotalChangedRows(connection)
    }

    /**
     * Read-only access; callers choose whether it runs in a transaction.
     */
    private suspend fun <R> read(inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        performSuspending(__db, true, inTransaction, block)

    /**
     * Every write runs in a writable transaction, so a failure leaves the tables unchanged.
     */
    private suspend fun <R> change(block: (SQLiteConnection) -> R): R =
        performSuspending(__db, false, true, block)

    override suspend fun updateItemData(
        id: String,
        itemType: String,
        price: String?,
        image: String?,
        name: String?,
        itemIntegrations: String?,
        itemCategoryIds: String?,
        itemOwnerId: String?,
        itemOwnerType: String?,
        itemCustomParameters: String?
    ) {
        change {
            // Matched by item id and type only, so every conversation about that item, with any
            // partner, gets the new data.
            write(it, "Update conversations SET itemName = ?, itemPrice = ?, itemImage = ?, itemIntegration = ?, " +
                "itemOwnerId = ?, itemOwnerType = ?, itemCategoryIds = ?, itemCustomParameters = ? " +
                "where itemId = ? AND itemType = ?") { s ->
                s.bindTextOrNull(1, name)
                // Bind order follows the SET list: name, price, image, then the rest, with the
                // WHERE values at 9 and 10.
                s.bindTextOrNull(2, price)
                s.bindTextOrNull(3, image)
                s.bindTextOrNull(4, itemIntegrations)
                s.bindTextOrNull(5, itemOwnerId)
                s.bindTextOrNull(6, itemOwnerType)
                s.bindTextOrNull(7, itemCategoryIds)
                s.bindTextOrNull(8, itemCustomParameters)
                s.bindText(9, id)
                s.bindText(10, itemType)
            }
        }
    }

    override suspend fun markConversationAsShouldNotLoadMoreConversations(conversationId: String) {
        change {
            // Matched by the server conversation id, not the local row id.
            write(it, "update conversations SET shouldLoadMoreConversations = 0 WHERE conversationId = ?") { s ->
                s.bindText(1, conversationId)
            }
        }
    }

    /**
     * Re-runs when either table changes. Each conversation's partner is read by local id, and
     * conversations without a partner row are dropped from the list.
     */
    override fun conversationAndPartnerListFlow(): Flow<List<ConversationAndPartnerModel>> =
        createFlow(__db, true, arrayOf("partners", "conversations")) { connection ->
            readConversations(connection, "SELECT * FROM conversations ORDER BY lastMessageDate DESC").mapNotNull { conversation ->
                readPartner(connection, "select * from partners where id == ? limit 1") { it.bindLong(1, conversation.partnerId) }
                    ?.let { ConversationAndPartnerModel(conversation, it) }
            }
        }

    /**
     * Watches only the conversations table, so partner changes do not trigger this flow.
     */
    override fun conversationListFlow(): Flow<List<ConversationModel>> =
        createFlow(__db, true, arrayOf("conversations")) { connection ->
            readConversations(connection, "SELECT * FROM conversations ORDER BY lastMessageDate DESC")
        }

    /**
     * Clears every typing state at once and returns how many rows were showing typing; for
     * example, 3 when three conversations were typing.
     */
    override suspend fun invalidateStaleTyping(): Int = change {
        write(it, "UPDATE conversations set realTime_status = 'unknown', realTime_isTyping = 0 WHERE realTime_isTyping = 1") {}
    }

    override suspend fun invalidateStaleTyping(conversationId: String) {
        change {
            // Compares the given string with the local id column.
            write(it, "UPDATE conversations set realTime_status = 'unknown', realTime_isTyping = 0 WHERE id = ?") { s ->
                s.bindText(1, conversationId)
            }
        }
    }

    /**
     * Returns the number of rows deleted; the messages and partners tables are untouched.
     */
    override suspend fun deleteAllConversations(): Int = change { write(it, "DELETE FROM conversations") {} }

    /**
     * read(true) runs the query in a transaction; firstOrNull returns null when no row has that
     * id.
     */
    override suspend fun getConversation(id: Long): ConversationModel? = read(true) { c ->
        readConversations(c, "SELECT * FROM conversations WHERE id = ?") { it.bindLong(1, id) }.firstOrNull()
    }

    override suspend fun getConversation(serverConversationId: String): ConversationModel? = read(true) { c ->
        readConversations(c, "SELECT * FROM conversations WHERE conversationId = ?") { it.bindText(1, serverConversationId) }.firstOrNull()
    }

    /**
     * LIMIT 1 returns at most one row even if several share the server id.
     */
    override suspend fun getConversationFromServerId(serverId: String): ConversationModel? = read(true) { c ->
        readConversations(c, "SELECT * FROM conversations WHERE conversationId = ? LIMIT 1") { it.bindText(1, serverId) }.firstOrNull()
    }

    /**
     * The partner is given by server id; see BY_PARTNER_AND_ITEM.
     */
    override suspend fun getConversation(partnerId: String, itemType: String, itemId: String): ConversationModel? =
        read(true) { c -> readConversations(c, BY_PARTNER_AND_ITEM) { bindPartnerItem(it, partnerId, itemType, itemId) }.firstOrNull() }

    /**
     * If no partner has that server id, or itemId is null, the comparison with NULL matches no row
     * and the result is null.
     */
    override suspend fun getConversationByItemIdAndPartnerId(itemId: String?, partnerServerId: String?): ConversationModel? =
        read(true) { c ->
            readConversations(
                c,
                "SELECT * FROM conversations WHERE itemId = ? AND partnerId = (SELECT id FROM partners WHERE userServerId = ?)"
            ) {
                it.bindTextOrNull(1, itemId)
                it.bindTextOrNull(2, partnerServerId)
            }.firstOrNull()
        }

    /**
     * Returns only rows whose initializedStatus is 2, the same value readConversation uses when
     * the column is NULL.
     */
    override suspend fun getConversationsByPartnerId(partnerServerId: String?): List<ConversationModel> =
        read(true) { c ->
            readConversations(
                c,
                "SELECT * FROM conversations WHERE partnerId = (SELECT id FROM partners WHERE userServerId = ?) AND initializedStatus = 2"
            ) { it.bindTextOrNull(1, partnerServerId) }
        }

    /**
     * Whenever the query finds no row, including after the row is deleted, the flow fails with
     * IllegalStateException through error().
     */
    override fun getConversationFlow(localConversationId: Long): Flow<ConversationModel> =
        createFlow(__db, true, arrayOf("conversations")) { c ->
            readConversations(c, "SELECT * FROM conversations WHERE id = ?") { it.bindLong(1, localConversationId) }.firstOrNull()
                ?: error("Query returned empty result set: conversation $localConversationId")
        }

    /**
     * Behaves like the local-id flow: a missing row makes the flow fail instead of emitting a
     * value.
     */
    override fun getConversationFlow(serverConversationId: String): Flow<ConversationModel> =
        createFlow(__db, true, arrayOf("conversations")) { c ->
            readConversations(c, "SELECT * FROM conversations WHERE conversationId = ? LIMIT 1") {
                it.bindText(1, serverConversationId)
            }.firstOrNull() ?: error("Query returned empty result set: conversation $serverConversationId")
        }

    /**
     * This flow emits null when there is no match, and it also re-runs on partner changes because
     * the subquery reads partners.
     */
    override fun getConversationFlow(partnerId: String, itemType: String, itemId: String): Flow<ConversationModel?> =
        createFlow(__db, true, arrayOf("partners", "conversations")) { c ->
            readConversations(c, BY_PARTNER_AND_ITEM) { bindPartnerItem(it, partnerId, itemType, itemId) }.firstOrNull()
        }

    /**
     * Selects the rows whose date equals the maximum and returns the first. If every date is NULL,
     * MAX is NULL and the result is null.
     */
    override suspend fun newestConversation(): ConversationModel? = read(true) { c ->
        readConversations(c, "Select * from conversations WHERE lastMessageDate = (SELECT MAX(lastMessageDate) FROM conversations)").firstOrNull()
    }

    override suspend fun oldestConversation(): ConversationModel? = read(true) { c ->
        readConversations(c, "Select * from conversations WHERE lastMessageDate = (SELECT MIN(lastMessageDate) FROM conversations)").firstOrNull()
    }

    /**
     * Returns the number of rows updated, which is 0 when no row has the entity's id.
     */
    override suspend fun updateConversation(conversation: ConversationModel): Int = change {
        __updateAdapterOfConversationModel.handle(it, conversation)
    }

    override suspend fun updateConversations(conversationEntities: List<ConversationModel>): Int = change {
        __updateAdapterOfConversationModel.handleMultiple(it, conversationEntities)
    }

    /**
     * Returns the rowid of the inserted or replaced row, which is the assigned one when the
     * entity's id was 0.
     */
    override suspend fun insertConversation(conversations: ConversationModel): Long = change {
        __insertAdapterOfConversationModel.insertAndReturnId(it, conversations)
    }

    /**
     * read(false) runs this single query outside a transaction; only the first user row is read.
     */
    override suspend fun getUser(): UserModel? = read(false) { c ->
        val stmt = c.prepare("SELECT * FROM user LIMIT 1")
        try {
            if (stmt.step()) {
                val receiveEmail = getColumnIndexOrThrow(stmt, "receiveEmail")
                fun text(name: String) = getColumnIndexOrThrow(stmt, name).let { if (stmt.isNull(it)) null else stmt.getText(it) }
                UserModel(
                    name = text("name"),
                    receiveEmail = if (stmt.isNull(receiveEmail)) null else stmt.getLong(receiveEmail) != 0L,
                    profilePictureUrl = text("profilePictureUrl"),
                    oldestPageHash = text("oldestPageHash"),
                )
            } else {
                null
            }
        } finally {
            stmt.close()
        }
    }

    /**
     * Uses INSERT OR REPLACE, so it also creates the row when none exists, and returns its rowid.
     */
    override suspend fun updateUser(userModel: UserModel): Long = change {
        __insertAdapterOfUserModel.insertAndReturnId(it, userModel)
    }

    /**
     * Looked up by server id (userServerId), not by local id.
     */
    override suspend fun getPartner(partnerId: String): PartnerModel? = read(false) { c ->
        readPartner(c, "SELECT * FROM partners WHERE userServerId = ? LIMIT 1") { it.bindText(1, partnerId) }
    }

    /**
     * Joins on the local partner id to find the partner of the conversation with the given server
     * id.
     */
    override suspend fun getPartnerFromConversationId(serverConversationId: String): PartnerModel? = read(true) { c ->
        readPartner(
            c,
            "SELECT partners.* from partners INNER JOIN conversations ON partners.id = conversations.partnerId " +
                "WHERE conversations.conversationId = ? LIMIT 1"
        ) { it.bindText(1, serverConversationId) }
    }

    /**
     * The update result is discarded; an unknown id changes nothing and does not fail.
     */
    override suspend fun updatePartner(partnerModel: PartnerModel) {
        change { __updateAdapterOfPartnerModel.handle(it, partnerModel) }
    }

    override suspend fun insertPartner(partnerModel: PartnerModel): Long = change {
        __insertAdapterOfPartnerModel.insertAndReturnId(it, partnerModel)
    }

    /**
     * A null id binds NULL, which matches no row, so 0 is returned.
     */
    override suspend fun deleteConversation(conversationId: String?): Int = change {
        write(it, "DELETE FROM conversations WHERE conversationId = ?") { s -> s.bindTextOrNull(1, conversationId) }
    }

    override suspend fun deleteConversation(itemId: String?, itemType: String?, partnerId: String?): Int = change {
        write(it, "DELETE FROM conversations WHERE itemId = ? AND partnerId = ? AND itemType = ?") { s ->
            s.bindTextOrNull(1, itemId)
            s.bindTextOrNull(2, partnerId)
            s.bindTextOrNull(3, itemType)
        }
    }

    /**
     * Runs the superclass body in one transaction so that all of its statements commit together or
     * not at all.
     */
    override suspend fun updateRtmStatus(
        realTimeStatus: String,
        partnerJid: String?,
        partnerId: String,
        configureRealTime: ConfigureRealTime
    ): Int = performInTransactionSuspending(__db) {
        super.updateRtmStatus(realTimeStatus, partnerJid, partnerId, configureRealTime)
    }

    /**
     * Also clears shouldLoadMoreConversations, in the same statement that stores the templates.
     */
    override suspend fun updateMessageTemplateList(conversationId: String, messageTemplateList: String) {
        change {
            write(it, "UPDATE conversations SET shouldLoadMoreConversations = 0, messageTemplateList = ? WHERE conversationId = ?") { s ->
                s.bindText(1, messageTemplateList)
                s.bindText(2, conversationId)
            }
        }
    }

    override suspend fun updateMessageTemplateList(
        partnerId: String,
        itemId: String,
        itemType: String,
        messageTemplateList: String
    ) {
        change {
            // The partner is matched by server id through the subquery, as in BY_PARTNER_AND_ITEM.
            write(
                it,
                "UPDATE conversations SET shouldLoadMoreConversations = 0, messageTemplateList = ? " +
                    "WHERE partnerId = (SELECT id FROM partners WHERE userServerId = ?) AND itemId = ? AND itemType = ?"
            ) { s ->
                s.bindText(1, messageTemplateList)
                s.bindText(2, partnerId)
                s.bindText(3, itemId)
                s.bindText(4, itemType)
            }
        }
    }

    /**
     * Rows come back in storage order; the nullable element type is only widened here, and
     * GetConversationListDAO filters out nulls.
     */
    override suspend fun unsortedConversationList(): MutableList<ConversationModel?> = read(true) { c ->
        readConversations(c, "Select * FROM conversations").toMutableList<ConversationModel?>()
    }

    /**
     * The serialized alert list is stored as given; a null conversation id matches no row.
     */
    override suspend fun updateConversationAlertList(conversationId: String?, alertContextList: String) {
        change {
            write(it, "UPDATE conversations SET conversationAlertList = ? WHERE conversationId = ?") { s ->
                s.bindText(1, alertContextList)
                s.bindTextOrNull(2, conversationId)
            }
        }
    }

    override suspend fun markItemAsNotAvailable(itemType: String, itemId: String) {
        change {
            // Rows whose owner id is the literal '-1' keep their availability. The IS NULL test is
            // needed because NULL != '-1' is not true, so without it rows with no owner would be
            // skipped.
            write(it, "UPDATE conversations SET isAvailable = 0 WHERE itemType = ? AND itemId = ? AND (itemOwnerId IS NULL OR itemOwnerId != '-1')") { s ->
                s.bindText(1, itemType)
                s.bindText(2, itemId)
            }
        }
    }

    override suspend fun markItemAsNotAvailable(itemId: String) {
        change {
            write(it, "UPDATE conversations SET isAvailable = 0 WHERE itemId = ? AND (itemOwnerId IS NULL OR itemOwnerId != '-1')") { s ->
                s.bindText(1, itemId)
            }
        }
    }

    /**
     * The whole population runs in one transaction, so an exception anywhere in it rolls back
     * every write it made.
     */
    override suspend fun populate(
        conversationApi: ConversationResult,
        integrationContextApiMapper: IntegrationContextApiMapper,
        conversationAlertApiMapper: ConversationAlertApiMapper,
        conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper,
        shouldUpdateOldestMessageId: Boolean,
        oldestMessageId: String?,
        oldestConversation: ConversationResult?,
        conversationData: ConversationData,
        userData: UserData,
    ): ConversationModel = performInTransactionSuspending(__db) {
        super.populate(
            conversationApi,
            integrationContextApiMapper,
            conversationAlertApiMapper,
            conversationAlertActionsApiMapper,
            shouldUpdateOldestMessageId,
            oldestMessageId,
            oldestConversation,
            conversationData,
            userData
        )
    }

    /**
     * Order matches the BY_PARTNER_AND_ITEM placeholders: partner server id, item type, item id.
     */
    private fun bindPartnerItem(s: SQLiteStatement, partnerId: String, itemType: String, itemId: String) {
        s.bindText(1, partnerId)
        s.bindText(2, itemType)
        s.bindText(3, itemId)
    }

    public companion object {
        /**
         * The subquery maps the partner's server id to its local id; an unknown partner matches
         * nothing.
         */
        private const val BY_PARTNER_AND_ITEM = "SELECT * FROM conversations " +
            "WHERE partnerId = (SELECT id FROM partners WHERE userServerId = ?) AND itemType = ? AND itemId = ?"

        /** The columns that [bindConversation] binds, in its order. */
        private val CONVERSATION_COLUMNS = listOf(
            "id", "partnerId", "itemId", "itemType", "itemPrice", "itemImage", "itemName",
            "integrationContextList", "conversationId", "lastMessagePreview", "lastMessageDate", "pageHash",
            "isAvailable", "lastMessageAttachmentCount", "unreadMessages", "shouldLoadMoreConversations",
            "selectedToBulkDeletion", "itemIntegration", "initializedStatus", "header_title", "header_content",
            "header_showMoreText", "header_updatedAt", "header_icon", "realTime_status", "realTime_jid",
            "realTime_isTyping", "realTime_updateAt", "messageTemplateList", "itemCategoryIds", "itemOwnerId",
            "itemOwnerType", "conversationAlertList", "trustSignals_id", "trustSignals_name",
            "trustSignals_avatarUrl", "trustSignals_status", "trustSignals_ratingAverage",
            "trustSignals_amountReviews", "trustSignals_replyTime", "itemCustomParameters",
            "trustSignals_isVerified", "trustSignals_memberSince", "trustSignals_location"
        )

        /**
         * The converters are created by this class itself, so the list of converters the database
         * must supply is empty.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Binds NULL for a null value so callers do not have to branch; bindLongOrNull below does
         * the same for numbers.
         */
        private fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
            if (value == null) bindNull(index) else bindText(index, value)
        }

        private fun SQLiteStatement.bindLongOrNull(index: Int, value: Long?) {
            if (value == null) bindNull(index) else bindLong(index, value)
        }
    }
}
