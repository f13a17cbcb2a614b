/*
 * Room DAO for the conversations table and for the partners and user rows linked to it, combining
 * generated queries with hand-written merge logic. Server results enter through populate. It first
 * builds a merged conversation and user from the stored rows outside any transaction. The
 * @Transaction overload then re-reads both rows and reuses the prepared objects only if the rows
 * still equal the snapshots; otherwise it recomputes them. Lists and maps are serialized with the
 * shared GSON instance before they reach text columns. Several queries take a partner server id
 * and resolve it to the local row through partners.userServerId.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.fenlelia.messaging.core.common.data.action.ConfigureRealTime
import com.fenlelia.messaging.core.common.data.database.model.RealTimeEmbeddedModel
import com.fenlelia.messaging.core.common.data.database.model.UserModel
import com.fenlelia.messaging.core.common.data.utils.getDate
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.data.utils.isNotNull
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.PartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertActionsApiMapper
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.ConversationAlertApiMapper
import com.fenlelia.messaging.core.conversation.data.model.ConversationAlert
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.integration.data.IntegrationContextApiMapper
import com.google.gson.GsonBuilder
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

private const val SELECT_FROM_CONVERSATIONS_WHERE_SAME_CONVERSATION_ID_AND_SERVER_CONVERSATION_ID_LIMIT_1 =
    "select * from conversations where conversationId == :serverConversationId limit 1"
/**
 * Shared Gson instance used by the wrappers below to turn lists and maps into JSON strings. For
 * example, an empty list becomes "[]" and an empty map becomes "{}".
 */
internal val GSON = GsonBuilder().create()

@Dao
abstract class MessagingConversationDAO {

    // Serializes the collections to JSON and delegates to the protected query. That query
    // overwrites the item fields on every conversation with this itemId and itemType, so all
    // partners' conversations about one item change together. Empty collections are stored as "[]"
    // or "{}", not NULL.
    public suspend fun updateItemData(
        id: String,
        type: String,
        price: String?,
        image: String?,
        name: String?,
        itemIntegrations: List<String>,
        itemCategoryIds: List<String>,
        itemOwnerId: String?,
        itemOwnerType: String?,
        itemCustomParameters: Map<String, String>
    ) {
        updateItemData(
            id,
            type,
            price,
            image,
            name,
            GSON.toJson(itemIntegrations),
            GSON.toJson(itemCategoryIds),
            itemOwnerId,
            itemOwnerType,
            GSON.toJson(itemCustomParameters)
        )
    }

    @Query(value = "Update conversations SET " +
            "itemName = :name, " +
            "itemPrice = :price, " +
            "itemImage = :image, " +
            "itemIntegration = :itemIntegrations, " +
            "itemOwnerId =:itemOwnerId," +
            "itemOwnerType =:itemOwnerType," +
            "itemCategoryIds =:itemCategoryIds, " +
            "itemCustomParameters=:itemCustomParameters " +
            "where itemId = :id AND itemType = :itemType")
    // Null price, image or name overwrite the stored columns with NULL. The list and map columns
    // arrive here already serialized.
    protected abstract suspend fun updateItemData(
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
    )

    // Matches on the server conversation id column (conversationId), not the local row id.
    @Query(value = "update conversations " +
            "SET shouldLoadMoreConversations = 0 " +
            "WHERE conversationId = :conversationId")
    public abstract suspend fun markConversationAsShouldNotLoadMoreConversations(conversationId: String)

    // Ordered newest lastMessageDate first. Room re-emits the whole list whenever the observed
    // tables change. @Transaction keeps this query and any related reads for
    // ConversationAndPartnerModel in one transaction.
    @Transaction
    @Query(value = "SELECT * FROM conversations ORDER BY lastMessageDate DESC")
    abstract fun conversationAndPartnerListFlow(): Flow<List<ConversationAndPartnerModel>>

    @Transaction
    @Query(value = "SELECT * FROM conversations ORDER BY lastMessageDate DESC")
    abstract fun conversationListFlow(): Flow<List<ConversationModel>>

    // Clears the typing flag on every row that still has it and resets that row's status to
    // 'unknown'. Returns the number of rows changed, which is 0 when nobody was typing.
    @Transaction
    @Query(value = "UPDATE conversations " +
            "set realTime_status = 'unknown', " +
            "realTime_isTyping = 0 " +
            "WHERE realTime_isTyping = 1")
    abstract suspend fun invalidateStaleTyping(): Int

    // Same reset for a single row, matched on the id column rather than the server conversationId.
    @Transaction
    @Query(value = "UPDATE conversations " +
            "set realTime_status = 'unknown', " +
            "realTime_isTyping = 0 " +
            "WHERE id = :conversationId")
    abstract suspend fun invalidateStaleTyping(conversationId: String)

    // Returns the number of deleted rows.
    @Transaction
    @Query(value = "DELETE FROM conversations")
    abstract suspend fun deleteAllConversations(): Int

    // Lookup by local row id, used by InsertConversationDAO to re-read a saved row. Returns null
    // when the id has no row.
    @Transaction
    @Query(value = "SELECT * FROM conversations WHERE id = :id")
    abstract suspend fun getConversation(id: Long): ConversationModel?

    @Transaction
    @Query(value = "SELECT * FROM conversations WHERE conversationId = :serverConversationId")
    abstract suspend fun getConversation(serverConversationId: String): ConversationModel?

    @Transaction
    @Query(
        value = "SELECT * FROM conversations WHERE conversationId = :serverId LIMIT 1"
    )
    // Same match as getConversation(String) but limited to one row. Used by
    // extractPageHashIfConversationChanged.
    internal abstract suspend fun getConversationFromServerId(serverId: String): ConversationModel?

    @Transaction
    @Query(value = "SELECT * FROM conversations " +
            "WHERE partnerId = (SELECT id FROM partners WHERE userServerId = :partnerId) AND itemType = :itemType AND itemId = :itemId")
    // partnerId is the partner's server id, resolved to the local partners.id by the subquery. If
    // the partner is unknown, the subquery yields NULL, nothing matches and null is returned.
    abstract suspend fun getConversation(
        partnerId: String,
        itemType: String,
        itemId: String
    ): ConversationModel?

    @Transaction
    @Query(value = "SELECT * FROM conversations WHERE itemId = :itemId AND partnerId = (SELECT id FROM partners WHERE userServerId = :partnerServerId)")
    internal abstract suspend fun getConversationByItemIdAndPartnerId(
        itemId: String?,
        partnerServerId: String?
    ): ConversationModel?

    @Transaction
    @Query(
        value = "SELECT * FROM conversations WHERE partnerId = (SELECT id FROM partners WHERE userServerId = :partnerServerId) AND initializedStatus = 2"
    )
    // Only rows with initializedStatus 2 are returned. updateConversationWithDatabase resets that
    // value to 0 once a server id is set, so such rows drop out of this list and out of
    // updateRtmStatus.
    internal abstract suspend fun getConversationsByPartnerId(partnerServerId: String?): List<ConversationModel>

    @Transaction
    @Query(value = "SELECT * FROM conversations WHERE id = :localConversationId")
    abstract fun getConversationFlow(localConversationId: Long): Flow<ConversationModel>

    @Transaction
    @Query(
        value = "SELECT * FROM conversations WHERE conversationId = :serverConversationId LIMIT 1"
    )
    abstract fun getConversationFlow(serverConversationId: String): Flow<ConversationModel>

    @Transaction
    @Query(value = "SELECT * FROM conversations " +
            "WHERE partnerId = (SELECT id FROM partners WHERE userServerId = :partnerId) AND itemType = :itemType AND itemId = :itemId")
    // The element type is nullable, so the flow emits null while no matching row exists.
    abstract fun getConversationFlow(
        partnerId: String,
        itemType: String,
        itemId: String
    ): Flow<ConversationModel?>

    // Selects the row or rows holding the highest lastMessageDate, and Room returns the first. On
    // an empty table MAX is NULL, the comparison matches nothing and null comes back.
    @Transaction
    @Query(value = "Select * from conversations WHERE lastMessageDate = " +
            "(SELECT MAX(lastMessageDate) FROM conversations)")
    public abstract suspend fun newestConversation(): ConversationModel?

    @Transaction
    @Query(value = "Select * from conversations WHERE lastMessageDate = " +
            "(SELECT MIN(lastMessageDate) FROM conversations)")
    // Mirror of newestConversation using MIN. updateUserWithDatabase uses it to pick the stored
    // oldest page hash.
    public abstract suspend fun oldestConversation(): ConversationModel?

    @Update
    abstract suspend fun updateConversation(conversation: ConversationModel): Int

    // Returns how many of the given rows matched a primary key and were written.
    @Update
    abstract suspend fun updateConversations(conversationEntities: List<ConversationModel>): Int

    // REPLACE deletes any row that conflicts on a unique key before inserting. Returns the new row
    // id, which populate assigns back to the model.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertConversation(conversations: ConversationModel): Long

    // Only the first user row is read. getOrCreateUser substitutes a new UserModel when none
    // exists.
    @Query(value = "SELECT * FROM user LIMIT 1")
    internal abstract suspend fun getUser(): UserModel?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun updateUser(userModel: UserModel): Long

    // Looks up by partner server id, whereas conversations.partnerId holds the local partners.id.
    @Query(value = "SELECT * FROM partners WHERE userServerId = :partnerId LIMIT 1")
    internal abstract suspend fun getPartner(partnerId: String): PartnerModel?

    @Transaction
    @Query(value = "SELECT partners.* from partners INNER JOIN conversations ON " +
            "partners.id = conversations.partnerId " +
            "WHERE conversations.conversationId = :serverConversationId LIMIT 1")
    // Finds the partner linked to a conversation through that conversation's server id.
    // populatePartner uses it as its fallback lookup.
    internal abstract suspend fun getPartnerFromConversationId(serverConversationId: String): PartnerModel?

    @Update
    internal abstract suspend fun updatePartner(partnerModel: PartnerModel)

    // Returns the generated row id, which populatePartner copies into the returned model.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    internal abstract suspend fun insertPartner(partnerModel: PartnerModel): Long

    // A null id compares as NULL in SQL, so nothing is deleted and 0 is returned.
    @Transaction
    @Query(value = "DELETE FROM conversations WHERE conversationId = :conversationId")
    abstract suspend fun deleteConversation(conversationId: String?): Int

    // Unlike the partner lookups above, partnerId is compared directly with
    // conversations.partnerId, which is the local partners row id, not a server id.
    @Transaction
    @Query(value = "DELETE FROM conversations " +
            "WHERE itemId = :itemId AND partnerId = :partnerId " +
            "AND itemType = :itemType")
    abstract suspend fun deleteConversation(
        itemId: String?,
        itemType: String?,
        partnerId: String?
    ): Int

    // @Transaction on this open method makes the partner lookup and the bulk update one
    // transaction. partnerId is the partner's server id, and only conversations with
    // initializedStatus 2 are touched. Returns how many rows were updated.
    @Transaction
    public open suspend fun updateRtmStatus(
        realTimeStatus: String,
        partnerJid: String?,
        partnerId: String,
        configureRealTime: ConfigureRealTime
    ): Int {
        return updateRtmStatus(
            getConversationsByPartnerId(partnerId),
            realTimeStatus,
            partnerJid,
            configureRealTime
        )
    }

    // Replaces each conversation's realTime with the value from configureRealTime, copies the new
    // status into any existing trust signals, then writes all rows with one @Update.
    private suspend fun updateRtmStatus(
        conversations: List<ConversationModel>,
        realTimeStatus: String,
        partnerJid: String?,
        configureRealTime: ConfigureRealTime
    ): Int {
        conversations.forEach {
            val realTime = configureRealTime.execute(it, realTimeStatus, partnerJid)
            it.realTime = realTime
            var trustSignals = it.trustSignals
            if (trustSignals != null) {
                // it.realTime was replaced just above, so this reads the newly computed status.
                // Conversations without trust signals keep null.
                var previousRealTimeStatus = it.realTime?.status

                trustSignals = trustSignals.copy(
                    partnerStatus = previousRealTimeStatus
                )
            }
            it.trustSignals = trustSignals
        }

        return updateConversations(conversations)
    }

    /**
     * Storing templates also sets shouldLoadMoreConversations to 0.
     */
    @Query(
        value = "UPDATE conversations " +
                "SET shouldLoadMoreConversations = 0, " +
                "messageTemplateList = :messageTemplateList " +
                "WHERE conversationId = :conversationId"
    )
    abstract suspend fun updateMessageTemplateList(
        conversationId: String,
        messageTemplateList: String
    )

    // Partner-and-item variant that resolves the partner server id through partners. Like the
    // variant above, it also sets shouldLoadMoreConversations to 0.
    @Query(
        value = "UPDATE conversations " +
                "SET shouldLoadMoreConversations = 0, " +
                "messageTemplateList = :messageTemplateList " +
                "WHERE partnerId = (SELECT id FROM partners WHERE userServerId = :partnerId) AND itemId = :itemId AND itemType = :itemType"
    )
    abstract suspend fun updateMessageTemplateList(
        partnerId: String,
        itemId: String,
        itemType: String,
        messageTemplateList: String
    )

    // Rows come back in no defined order.
    @Transaction
    @Query(value = "Select * FROM conversations")
    abstract suspend fun unsortedConversationList(): MutableList<ConversationModel?>

    // Overwrites the whole alert column with the given JSON. A null conversationId matches no row.
    @Query(value = "UPDATE conversations " +
            "SET conversationAlertList = :alertContextList " +
            "WHERE conversationId = :conversationId")
    abstract suspend fun updateConversationAlertList(
        conversationId: String?,
        alertContextList: String
    )

    // Rows whose itemOwnerId is the string '-1' stay available. NULL owners are included
    // explicitly because NULL != '-1' is not true in SQL.
    @Query(
        value = "UPDATE conversations " +
                "SET isAvailable = 0 " +
                "WHERE itemType = :itemType AND itemId = :itemId AND (itemOwnerId IS NULL OR itemOwnerId != '-1')"
    )
    public abstract suspend fun markItemAsNotAvailable(itemType: String, itemId: String)

    @Query(
        value = "UPDATE conversations " +
                "SET isAvailable = 0 " +
                "WHERE itemId = :itemId AND (itemOwnerId IS NULL OR itemOwnerId != '-1')"
    )
    // Item-id-only variant: marks the item unavailable under every itemType.
    public abstract suspend fun markItemAsNotAvailable(itemId: String)

    // Serializes the alerts to JSON before storing them. An empty list stores "[]".
    public suspend fun updateConversationAlertList(
        conversationId: String?,
        conversationAlertList: List<ConversationAlert>
    ) {
        val conversationAlertList = GSON.toJson(conversationAlertList)
        updateConversationAlertList(conversationId, conversationAlertList)
    }

    // Loads the entity and writes it back through @Update, so unlike updateMessageTemplateList it
    // leaves shouldLoadMoreConversations unchanged. Does nothing when no conversation matches the
    // partner server id and item.
    public open suspend fun populateMessageTemplateList(
        messageTemplateList: List<MessageTemplate>,
        itemId: String,
        itemType: String,
        partnerId: String
    ) {
        val conversation = getConversation(
            partnerId,
            itemType,
            itemId
        )
        if (conversation != null) {
            conversation.messageTemplateList = messageTemplateList
            updateConversation(conversation)
        }
    }

    // JSON-encodes the templates and delegates to the query, which also sets
    // shouldLoadMoreConversations to 0. An empty list stores "[]".
    public suspend fun updateMessageTemplateList(
        conversationId: String,
        messageTemplateList: List<MessageTemplate>
    ) {
        val messageTemplateList = GSON.toJson(messageTemplateList)
        updateMessageTemplateList(conversationId, messageTemplateList)
    }

    public suspend fun updateMessageTemplateList(
        partnerId: String,
        itemId: String,
        itemType: String,
        messageTemplateList: List<MessageTemplate>
    ) {
        val messageTemplateList = GSON.toJson(messageTemplateList)
        updateMessageTemplateList(partnerId, itemId, itemType, messageTemplateList)
    }

    // Fills the partner name and picture from the stored partner row, or null when none exists,
    // and takes the status from the conversation's current realTime. copy leaves the passed
    // trustSignals object unchanged. Does nothing when no conversation matches.
    public open suspend fun populateTrustSignals(
        trustSignals: TrustSignals,
        itemId: String,
        itemType: String,
        partnerId: String
    ) {
        val partner = getPartner(partnerId)
        val conversation = getConversation(
            partnerId,
            itemType,
            itemId
        )
        if (conversation != null) {
            conversation.trustSignals = trustSignals.copy(
                partnerId = partnerId,
                partnerName = partner?.name,
                partnerProfilePictureUrl = partner?.profilePictureUrl,
                partnerStatus = conversation.realTime?.status
            )
            updateConversation(conversation)
        }
    }

    // Looks up the conversation by server id, then by partner + item, otherwise creates a new one
    private suspend fun mapToConversationModelFromDatabase(conversationResult: ConversationResult): ConversationModel {
        // A newly built model is not stored here. populate inserts it later, because hasId() is
        // false for it.
        return getConversation(conversationResult.conversationId)
            ?: getConversation(
                conversationResult.partnerId,
                conversationResult.itemType,
                conversationResult.itemId
            )
            ?: ConversationModel(
                conversationResult.itemId,
                conversationResult.itemType
            )
    }

    // The fallback UserModel is not saved here; populate persists it through updateUser.
    private suspend fun getOrCreateUser(): UserModel {
        return getUser() ?: UserModel()
    }

    // Merges a server result into the stored conversation without writing the conversation. The
    // exception is populatePartner, which updates or inserts the partner row immediately.
    private suspend fun updateConversationWithDatabase(
        conversationApi: ConversationResult,
        integrationContextApiMapper: IntegrationContextApiMapper,
        conversationAlertApiMapper: ConversationAlertApiMapper,
        conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper
    ): ConversationData {
        // 'seed' keeps the state read from the database, 'updated' receives the server values
        val updated = mapToConversationModelFromDatabase(conversationApi)
        // copy() is shallow, so nested objects are shared with updated until the fields below
        // reassign them.
        val seed = updated.copy()

        val messagingPartner = populatePartner(
            conversationApi.partnerProfilePictureUrl,
            conversationApi.partnerId,
            conversationApi.partnerName,
            conversationApi.conversationId
        )

        // The conversation references the local partners.id row id, not the partner's server id.
        val partnerId = messagingPartner.id
        updated.itemName = conversationApi.itemName
        updated.itemPrice = conversationApi.itemPrice
        updated.itemImage = conversationApi.itemImage
        // Nullable server collections replace the stored values only when present; a missing list
        // or map keeps the old value.
        conversationApi.itemIntegrationList?.let { updated.itemIntegrationList = it }
        conversationApi.itemCategoryIds?.let { updated.itemCategoryIds = it }
        conversationApi.itemCustomParameters?.let { updated.itemCustomParameters = it }
        updated.itemOwnerId = conversationApi.itemOwnerId
        updated.itemOwnerType = conversationApi.itemOwnerType
        updated.conversationServerId = conversationApi.conversationId
        updated.partnerId = partnerId
        updated.itemId = conversationApi.itemId
        updated.itemType = conversationApi.itemType
        // A missing unread count keeps the stored count.
        conversationApi.unreadMessages?.let { updated.unreadMessages = it }
        updated.lastMessageDate = conversationApi.lastMessageDate.getDate()
        updated.lastMessagePreview = conversationApi.lastMessagePreview
        // A missing attachment count is stored as 0.
        updated.lastMessageAttachmentCount = conversationApi.lastMessageAttachmentsCount ?: 0
        updated.pageHash = conversationApi.pageHash
        updated.integrationContextList =
            integrationContextApiMapper.apply(conversationApi.integrationContextApiResults)
        updated.conversationAlertList =
            conversationAlertApiMapper.apply(
                conversationApi.conversationAlertApiResults,
                conversationAlertActionsApiMapper
            )
        // A missing isAvailable is stored as unavailable.
        updated.isAvailable = conversationApi.isAvailable ?: false
        // Once a server id is set, status 2 becomes 0, which removes the row from
        // getConversationsByPartnerId and therefore from updateRtmStatus. Other status values are
        // left as they are.
        if (updated.conversationServerId.isNotNull() && updated.initializedStatus == 2) {
            updated.initializedStatus = 0
        }

        val realtimeContext = conversationApi.realtimeContext

        // Without a realtime context, the stored realTime is kept unchanged.
        if (realtimeContext != null) {
            val previousIsTyping = updated.realTime != null && updated.realTime!!.isTyping
            // While the partner is typing, the stored status wins over the server presence. For
            // example, a stored ("online", typing) plus server "away" keeps "online". With no
            // stored realTime and no usable presence, the status becomes "unknown".
            val newRealTimeStatus =
                if (realtimeContext.presenceStatus.isNotEmpty() &&
                    !previousIsTyping
                ) realtimeContext.presenceStatus else updated.realTime?.status ?: "unknown"
            // The server jid replaces the stored one only when isNotEmpty() holds for it.
            val newPartnerJid = if (realtimeContext.jid.isNotEmpty()) realtimeContext.jid else updated.realTime?.jid

            // isTyping is carried over from the stored value and is never set from the server.
            updated.realTime = RealTimeEmbeddedModel(
                newRealTimeStatus,
                newPartnerJid,
                previousIsTyping
            )
        }

        // Trust signals are refreshed with the server's partner id, name and picture only if the
        // conversation already had them; null stays null.
        var trustSignals = updated.trustSignals
        updated.trustSignals = trustSignals?.copy(
            partnerId = conversationApi.partnerId,
            partnerName = conversationApi.partnerName,
            partnerProfilePictureUrl = conversationApi.partnerProfilePictureUrl
        )

        return ConversationData(seed, updated)
    }

    // Returns a snapshot of the stored or new user together with the mutated instance itself. When
    // this result is the page's oldest conversation, it decides which page hash the user keeps. It
    // may set conversation.shouldLoadMoreConversations and may write another conversation row
    // directly.
    private suspend fun updateUserWithDatabase(
        conversationApi: ConversationResult,
        oldestConversation: ConversationResult?,
        conversation: ConversationModel
    ): UserData {
        val user = getOrCreateUser()
        val seed = user.copy()
        val updated = user

        if (oldestConversation.isNotNull()) {
            // Only the page's oldest conversation can move the user's oldestPageHash.
            if (conversationApi == oldestConversation) {
                // Non-null only when a stored copy of this conversation exists and its
                // lastMessageDate differs from the server's converted date.
                val pageHash = extractPageHashIfConversationChanged(oldestConversation)
                if (pageHash.isNotNull()) {
                    updated.oldestPageHash = pageHash
                    conversation.shouldLoadMoreConversations = true
                } else {
                    // Otherwise, fall back to the stored oldest conversation. If its pageHash
                    // differs from the user's, adopt that hash and flag the row to load more.
                    val dbOldestConversation: ConversationModel? = oldestConversation()
                    if (dbOldestConversation != null && updated.oldestPageHash != dbOldestConversation.pageHash) {
                        updated.oldestPageHash = dbOldestConversation.pageHash
                        dbOldestConversation.shouldLoadMoreConversations = true
                        // A different row is saved right away. When it is the conversation being
                        // populated, the flag is copied onto that object instead, because
                        // populate's later write of conversation would otherwise overwrite it.
                        if (conversation.id != dbOldestConversation.id) {
                            updateConversation(dbOldestConversation)
                        } else {
                            conversation.shouldLoadMoreConversations =
                                dbOldestConversation.shouldLoadMoreConversations
                        }
                    }
                }
            }
        }

        val userProfilePictureUrl = conversationApi.userProfilePictureUrl

        // The stored profile picture is replaced only when isNotEmpty() holds for the server
        // value.
        if (userProfilePictureUrl.isNotEmpty()) {
            updated.profilePictureUrl = userProfilePictureUrl
        }

        return UserData(seed, updated)
    }

    // Entry point for one server result. It prepares the merged conversation and user outside any
    // transaction, then hands them to the @Transaction overload, which recomputes them only if the
    // stored rows changed in the meantime.
    suspend fun populate(
        conversationApi: ConversationResult,
        integrationContextApiMapper: IntegrationContextApiMapper,
        conversationAlertApiMapper: ConversationAlertApiMapper,
        conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper,
        shouldUpdateOldestMessageId: Boolean,
        oldestMessageId: String?,
        oldestConversation: ConversationResult?,
    ): ConversationModel {
        val conversationData = updateConversationWithDatabase(
            conversationApi,
            integrationContextApiMapper,
            conversationAlertApiMapper,
            conversationAlertActionsApiMapper
        )
        // Receives the merged conversation so the oldest-conversation logic can set its
        // shouldLoadMoreConversations flag before the conversation is saved.
        val userData = updateUserWithDatabase(
            conversationApi,
            oldestConversation,
            conversationData.updated
        )
        return populate(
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

    // Returns the page hash only when the local conversation's last message date differs from the server one
    private suspend fun extractPageHashIfConversationChanged(conversationResult: ConversationResult?): String? {
        // A missing result, or a conversation with no stored copy yet, yields null. The caller
        // then falls back to the stored oldest conversation.
        if (conversationResult == null) return null
        val localConversation = getConversationFromServerId(conversationResult.conversationId)
        if (localConversation == null) {
            return null
        } else {
            val updated: Boolean = !localConversation.isNotNull() ||
                localConversation.lastMessageDate != conversationResult.lastMessageDate.getDate()
            if (updated) {
                return conversationResult.pageHash
            }
        }
        return null
    }

    // Searches the partner by partnerId (server id), then by conversationId (not the local conversation id)
    private suspend fun populatePartner(partnerProfilePictureUrl: String?, partnerId: String, partnerName: String?, conversationId: String): PartnerModel {
        val partnerModel = getPartner(partnerId) ?: getPartnerFromConversationId(conversationId)
        if (partnerModel != null) {
            // The server picture always replaces the stored one, even when null, while the name is
            // replaced only when isNotEmpty() holds for it.
            var messagingPartner =
                partnerModel.copy(profilePictureUrl = partnerProfilePictureUrl)

            if (partnerName.isNotEmpty()) {
                messagingPartner = messagingPartner.copy(name = partnerName)
            }
            updatePartner(messagingPartner)
            return messagingPartner
        } else {
            // New partner rows get the server id, name and picture. The returned copy carries the
            // generated row id so the conversation can reference it.
            val newPartner =
                PartnerModel(partnerId, partnerName, partnerProfilePictureUrl)
            val newPartnerId = insertPartner(newPartner)
            return newPartner.copy(id = newPartnerId)
        }
    }

    // Runs in one Room transaction. It re-reads the conversation and user and compares each with
    // its earlier snapshot, reusing the prepared object only when they are equal and otherwise
    // redoing the merge against the current rows. The user is always written. The conversation is
    // updated when hasId() holds, otherwise inserted.
    @Transaction
    internal open suspend fun populate(
        conversationApi: ConversationResult,
        integrationContextApiMapper: IntegrationContextApiMapper,
        conversationAlertApiMapper: ConversationAlertApiMapper,
        conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper,
        shouldUpdateOldestMessageId: Boolean,
        oldestMessageId: String?,
        oldestConversation: ConversationResult?,
        conversationData: ConversationData,
        userData: UserData,
    ): ConversationModel {
        val seedConversation = mapToConversationModelFromDatabase(conversationApi)
        val conversation = run {
            // For example, if another write changed the stored row after the first pass, the
            // snapshot no longer matches and the merge runs again inside the transaction.
            if (seedConversation == conversationData.seed) {
                conversationData.updated
            } else {
                updateConversationWithDatabase(
                    conversationApi,
                    integrationContextApiMapper,
                    conversationAlertApiMapper,
                    conversationAlertActionsApiMapper
                ).updated
            }
        }
        val seedUser = getOrCreateUser()
        val user = run {
            if (seedUser == userData.seed) {
                userData.updated
            } else {
                // The recomputed user is based on the conversation chosen above, so
                // shouldLoadMoreConversations is set on the object that is actually saved.
                updateUserWithDatabase(
                    conversationApi,
                    oldestConversation,
                    conversation
                ).updated
            }
        }
        updateUser(user)
        Timber.tag("MESSAGING_TAG").d("MessagingConversationDAO update %s", conversation)
        if (conversation.hasId()) {
            updateConversation(conversation)
        } else {
            val newConversationId = insertConversation(conversation)
            // The caller receives the model with its generated id.
            conversation.id = newConversationId
        }

        return conversation
    }
}
