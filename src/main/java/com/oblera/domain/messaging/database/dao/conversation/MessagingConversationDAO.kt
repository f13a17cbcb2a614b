/*
 * Merges conversation results from the server into stored conversation, partner and user rows, on
 * top of abstract queries and writes that a subclass implements. The public populate first
 * prepares data: it finds or creates the conversation, writes the partner row, and derives the
 * user's oldest page hash. It then passes both prepared pairs to the internal populate. That step
 * compares each seed with a fresh read, rebuilds on mismatch, writes the user, and then updates or
 * inserts the conversation. The other concrete helpers turn lists into GSON JSON for string-based
 * writes, or push realtime status and trust signals onto existing conversations.
 */
package com.oblera.domain.messaging.database.dao.conversation

import com.oblera.domain.messaging.action.ConfigureRealTime
import com.oblera.domain.messaging.database.model.ConversationAndPartnerModel
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.database.model.PartnerModel
import com.oblera.domain.messaging.database.model.RealTimeEmbeddedModel
import com.oblera.domain.messaging.database.model.UserModel
import com.oblera.domain.messaging.model.ConversationAlert
import com.oblera.domain.messaging.model.MessageTemplate
import com.oblera.domain.messaging.model.TrustSignals
import com.oblera.domain.messaging.repositories.mapper.ConversationAlertActionsApiMapper
import com.oblera.domain.messaging.repositories.mapper.ConversationAlertApiMapper
import com.oblera.domain.messaging.repositories.mapper.IntegrationContextApiMapper
import com.oblera.domain.messaging.repositories.model.api.ConversationResult
import com.oblera.domain.messaging.utils.getDate
import com.oblera.domain.messaging.utils.isNotEmpty
import com.oblera.domain.messaging.utils.isNotNull
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

/**
 * The concrete methods reach storage only through the abstract members below, so a subclass
 * decides how each lookup matches rows and what each write returns.
 */
abstract class MessagingConversationDAO {

    /**
     * Serializes the three collection arguments with GSON and forwards everything to the protected
     * string overload; an empty list or map becomes a JSON array or object rather than null.
     */
    fun updateItemData(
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
        val itemIntegrationListJson = GSON.toJson(itemIntegrations)
        val itemCategoryIdsJson = GSON.toJson(itemCategoryIds)
        val itemCustomParametersJson = GSON.toJson(itemCustomParameters)

        updateItemData(
            id,
            type,
            price,
            image,
            name,
            itemIntegrationListJson,
            itemCategoryIdsJson,
            itemOwnerId,
            itemOwnerType,
            itemCustomParametersJson
        )
    }

    /**
     * Both overloads encode the templates to JSON so subclasses only store a string; one targets a
     * conversation by id, the other by partner, item id and item type.
     */
    fun updateMessageTemplateList(conversationId: String, messageTemplateList: List<MessageTemplate>) {
        val messageTemplateListJson = GSON.toJson(messageTemplateList)
        updateMessageTemplateList(conversationId, messageTemplateListJson)
    }

    fun updateMessageTemplateList(partnerId: String, itemId: String, itemType: String, messageTemplateList: List<MessageTemplate>) {
        val messageTemplateListJson = GSON.toJson(messageTemplateList)
        updateMessageTemplateList(partnerId, itemId, itemType, messageTemplateListJson)
    }

    /**
     * The conversation id may be null and is passed through unchanged to the string overload.
     */
    fun updateConversationAlertList(conversationId: String?, conversationAlertList: List<ConversationAlert>) {
        val conversationAlertListJson = GSON.toJson(conversationAlertList)
        updateConversationAlertList(conversationId, conversationAlertListJson)
    }

    abstract fun markAllConversationListAsSelectedToBulkDeletion()

    abstract fun markConversationListAsNotSelectedToBulkDeletion()

    /**
     * Looks up the stored conversation by server conversation id, then by partner id, item type
     * and item id; when neither matches it returns a fresh model built from item id and type,
     * which populate later inserts instead of updating.
     */
    private fun mapToConversationModelFromDatabase(conversationResult: ConversationResult): ConversationModel {
        return getConversation(conversationResult.conversationId)
                ?: getConversation(conversationResult.partnerId, conversationResult.itemType, conversationResult.itemId)
                ?: ConversationModel(conversationResult.itemId, conversationResult.itemType)
    }

    /**
     * Falls back to a default UserModel when no user row exists, so callers always get a model to
     * copy and compare.
     */
    private fun getOrCreateUser(): UserModel {
        return getUser() ?: UserModel()
    }

    /**
     * Returns the stored (or fresh) conversation as the seed plus a copy merged with server
     * fields; the copy is what gets written, the seed is what populate compares against a later
     * read. Calling it also writes the partner row through populatePartner.
     */
    private fun updateConversationWithDatabase(
        conversationApi: ConversationResult,
        integrationContextApiMapper: IntegrationContextApiMapper,
        conversationAlertApiMapper: ConversationAlertApiMapper,
        conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper
    ): ConversationData {
        val originalConversationModel = mapToConversationModelFromDatabase(conversationApi)
        val updatedConversationModel = originalConversationModel.copy()

        // Only the local id of the inserted or updated partner is kept, linking the conversation
        // to that partner row.
        val partnerId = populatePartner(conversationApi.partnerProfilePictureUrl,
                conversationApi.partnerId, conversationApi.partnerName, conversationApi.conversationId).id

        updatedConversationModel.apply {
            itemName = conversationApi.itemName
            itemPrice = conversationApi.itemPrice
            itemImage = conversationApi.itemImage
            // These three fields keep their stored values when the server sends null, unlike name,
            // price, image and owner fields, which are overwritten even with null.
            conversationApi.itemIntegrationList?.let { itemIntegrationList = it }
            conversationApi.itemCategoryIds?.let { itemCategoryIds = it }
            conversationApi.itemCustomParameters?.let { itemCustomParameters = it }
            itemOwnerId = conversationApi.itemOwnerId
            itemOwnerType = conversationApi.itemOwnerType
            conversationServerId = conversationApi.conversationId
            this.partnerId = partnerId
            itemId = conversationApi.itemId
            itemType = conversationApi.itemType
            conversationApi.unreadMessages?.let { unreadMessages = it.toInt() }
            lastMessageDate = getDate(conversationApi.lastMessageDate)
            lastMessagePreview = conversationApi.lastMessagePreview
            pageHash = conversationApi.pageHash
            // Integration contexts and alerts are replaced as a whole by the mapped server lists
            // on every sync.
            integrationContextList = integrationContextApiMapper.apply(conversationApi.integrationContextApiResults)
            conversationAlertList = conversationAlertApiMapper.apply(conversationApi.conversationAlertApiResults, conversationAlertActionsApiMapper)
            // A null availability flag counts as unavailable.
            available = conversationApi.isAvailable == true

            // Only a conversation that now has a server id is reset from status 2 to 0; every
            // other status value is left as it was.
            if (conversationServerId.isNotNull() && initializedStatus == 2) {
                initializedStatus = 0
            }

            // Without a realtime context the stored realTime stays as is. With one, typing always
            // comes from the stored state. Example: stored status away with typing true and server
            // presence online gives away, typing true; with typing false it gives online; no
            // stored realTime gives unknown when presence is empty.
            conversationApi.realtimeContext?.let { realtimeContext ->
                val isTyping = realTime?.isTyping ?: false

                val status = when {
                    realtimeContext.presenceStatus.isNotEmpty() && !isTyping -> realtimeContext.presenceStatus
                    else -> realTime?.status ?: "unknown"
                }

                // An empty server jid keeps the stored jid, which is null when nothing was stored.
                val jid = when {
                    realtimeContext.jid.isNotEmpty() -> realtimeContext.jid
                    else -> realTime?.jid
                }

                realTime = RealTimeEmbeddedModel(status, jid, isTyping)
            }

            // Partner identity is refreshed only in trust signals that already exist; null stays
            // null until populateTrustSignals sets a value.
            trustSignals = trustSignals?.copy(partnerId = conversationApi.partnerId,
                    partnerName = conversationApi.partnerName, partnerProfilePictureUrl = conversationApi.partnerProfilePictureUrl)
        }

        return ConversationData(originalConversationModel, updatedConversationModel)
    }

    /**
     * Computes the user's oldest page hash, together with the shouldLoadMoreConversations flag on
     * a conversation. Besides building the returned pair, it can set that flag on the passed model
     * and can write another stored conversation directly.
     */
    private fun updateUserWithDatabase(
        conversationApi: ConversationResult,
        oldestConversationApi: ConversationResult?,
        conversationModel: ConversationModel
    ): UserData {
        val originalUserModel = getOrCreateUser()
        val updatedUserModel = originalUserModel.copy()

        // This branch runs only when the result being populated equals, by ConversationResult
        // equality, the one passed as the oldest conversation.
        if (oldestConversationApi.isNotNull() && conversationApi == oldestConversationApi) {
            // A hash comes back only if that conversation is already stored and its last message
            // date changed. In that case the hash becomes the user's oldest hash and this
            // conversation is flagged to load more.
            val extractedPageHash = extractPageHashIfConversationChanged(oldestConversationApi)

            if (extractedPageHash.isNotNull()) {
                updatedUserModel.oldestPageHash = extractedPageHash
                conversationModel.shouldLoadMoreConversations = true
            } else {
                // Otherwise the oldest stored conversation decides. If its page hash differs from
                // the user's, the user takes it and that row is flagged. If it is the row being
                // populated, the flag is copied onto the in-memory model so the later write keeps
                // it; otherwise that row is written right away.
                val lastConversationModel = lastConversationPageHashInDatabase()

                if (lastConversationModel != null && updatedUserModel.oldestPageHash != lastConversationModel.pageHash) {
                    updatedUserModel.oldestPageHash = lastConversationModel.pageHash
                    lastConversationModel.shouldLoadMoreConversations = true

                    if (conversationModel.id == lastConversationModel.id) {
                        conversationModel.shouldLoadMoreConversations = lastConversationModel.shouldLoadMoreConversations
                    } else {
                        updateConversation(lastConversationModel)
                    }
                }
            }
        }

        // A null or empty picture URL from the server keeps the stored one.
        conversationApi.userProfilePictureUrl?.takeIf { it.isNotEmpty() }?.let {
            updatedUserModel.profilePictureUrl = it
        }

        return UserData(originalUserModel, updatedUserModel)
    }

    /**
     * Runs the sync for one server result. It prepares conversation and user data from the current
     * rows, then hands both to the internal populate, which rechecks them before writing. The user
     * step receives the updated conversation so it can set the load-more flag on the model that
     * will be saved.
     */
    fun populate(
        conversationApi: ConversationResult,
        integrationContextApiMapper: IntegrationContextApiMapper,
        conversationAlertApiMapper: ConversationAlertApiMapper,
        conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper,
        shouldUpdateOldestMessageId: Boolean,
        oldestMessageId: String?,
        oldestConversation: ConversationResult?
    ): ConversationModel {
        val conversationData = updateConversationWithDatabase(conversationApi, integrationContextApiMapper,
                conversationAlertApiMapper, conversationAlertActionsApiMapper)

        val userData = updateUserWithDatabase(conversationApi, oldestConversation, conversationData.updated)

        return populate(conversationApi, integrationContextApiMapper, conversationAlertApiMapper,
                conversationAlertActionsApiMapper, shouldUpdateOldestMessageId,
                oldestMessageId, oldestConversation, conversationData, userData)
    }

    /**
     * Does nothing when no conversation matches the partner, item type and item id. Otherwise it
     * replaces the templates and writes the whole row.
     */
    open fun populateMessageTemplateList(messageTemplateList: List<MessageTemplate>, itemId: String, itemType: String, partnerId: String) {
        getConversation(partnerId, itemType, itemId)?.let {
            it.messageTemplateList = messageTemplateList
            updateConversation(it)
        }
    }

    /**
     * The partner's stored name and picture, and the conversation's current realtime status,
     * override those fields in the given trust signals. If no partner row exists, name and picture
     * become null.
     */
    open fun populateTrustSignals(trustSignals: TrustSignals, itemId: String, itemType: String, partnerId: String) {
        val partnerModel = getPartner(partnerId)

        getConversation(partnerId, itemType, itemId)?.let {
            val name = partnerModel?.name
            val profilePictureUrl = partnerModel?.profilePictureUrl
            val status = it.realTime?.status

            it.trustSignals = trustSignals.copy(partnerId = partnerId, partnerName = name,
                    partnerProfilePictureUrl = profilePictureUrl, partnerStatus = status)
            updateConversation(it)
        }
    }

    /**
     * When both seeds still equal fresh reads, the prepared copies are written as they are.
     * Otherwise each stale part is rebuilt from the current rows; rebuilding the conversation
     * calls populatePartner again.
     */
    internal open fun populate(
        conversationApi: ConversationResult,
        integrationContextApiMapper: IntegrationContextApiMapper,
        conversationAlertApiMapper: ConversationAlertApiMapper,
        conversationAlertActionsApiMapper: ConversationAlertActionsApiMapper,
        shouldUpdateOldestMessageId: Boolean,
        oldestMessageId: String?,
        oldestConversation: ConversationResult?,
        conversationData: ConversationData,
        userData: UserData
    ): ConversationModel {
        // Rebuild the data when the stored rows no longer match the seeds it was prepared from
        val conversationForDatabase = when {
            mapToConversationModelFromDatabase(conversationApi) != conversationData.seed ->
                updateConversationWithDatabase(conversationApi, integrationContextApiMapper, conversationAlertApiMapper, conversationAlertActionsApiMapper).updated
            else -> conversationData.updated
        }

        // A rebuilt user step takes the conversation chosen above, so the load-more flag lands on
        // the model that is actually written.
        val userForDatabase = when {
            getOrCreateUser() != userData.seed ->
                updateUserWithDatabase(conversationApi, oldestConversation, conversationForDatabase).updated
            else -> userData.updated
        }

        // The user row is written on every call, even when nothing in it changed, and before the
        // conversation write.
        updateUser(userForDatabase)

        Timber.tag("MESSAGING_TAG").d("MessagingConversationDAO update %s", conversationForDatabase)
        // A model without an id comes from the fallback in mapToConversationModelFromDatabase; it
        // is inserted, and the returned row id is stored on it, so the caller gets back a model
        // carrying that id.
        when {
            conversationForDatabase.hasId() ->
                updateConversation(conversationForDatabase)
            else -> conversationForDatabase.id = insertConversation(conversationForDatabase)
        }

        return conversationForDatabase
    }

    /**
     * Returns the result's page hash only when a stored conversation with the same server id
     * exists and its last message date differs from the parsed server date. It returns null for a
     * null result, an unknown conversation or an unchanged date.
     */
    private fun extractPageHashIfConversationChanged(conversationApi: ConversationResult?): String? {
        return conversationApi?.run {
            val conversationModel = getConversationFromServerId(conversationId)
            if (conversationModel.isNotNull() && conversationModel.lastMessageDate != getDate(lastMessageDate)) {
                pageHash
            } else {
                null
            }
        }
    }

    private fun lastConversationPageHashInDatabase(): ConversationModel? {
        return getOldestConversation()
    }

    /**
     * Resolves the partner by server id, then by the conversation's server id. When both fail it
     * inserts a new row and returns it with the inserted id. An existing row keeps its picture and
     * name unless non-empty values arrive, and it is written back even when nothing changed.
     */
    private fun populatePartner(partnerProfilePictureUrl: String?, partnerServerId: String, name: String?, conversationServerId: String): PartnerModel {
        var partnerModel = getPartner(partnerServerId)

        if (partnerModel == null) {
            partnerModel = getPartnerFromConversationId(conversationServerId)
        }

        if (partnerModel == null) {
            val newPartnerToSave = PartnerModel(partnerServerId, name, partnerProfilePictureUrl)
            return newPartnerToSave.copy(id = insertPartner(newPartnerToSave))
        }

        var updatedPartnerToSave = if (partnerProfilePictureUrl.isNotEmpty()) {
            partnerModel.copy(profilePictureUrl = partnerProfilePictureUrl)
        } else {
            partnerModel
        }

        if (name.isNotEmpty()) {
            updatedPartnerToSave = updatedPartnerToSave.copy(name = name)
        }

        updatePartner(updatedPartnerToSave)
        return updatedPartnerToSave
    }

    /**
     * Applies a realtime status and jid to every conversation with this partner and returns the
     * count reported by updateConversations.
     */
    open fun updateRtmStatus(realTimeStatus: String, partnerJid: String?, partnerId: String, configureRealTime: ConfigureRealTime): Int {
        val conversationList = getConversationsByPartnerId(partnerId)
        return updateRtmStatus(conversationList, realTimeStatus, partnerJid, configureRealTime)
    }

    private fun updateRtmStatus(
        conversationList: List<ConversationModel>,
        realTimeStatus: String,
        jid: String?,
        configureRealTime: ConfigureRealTime
    ): Int {
        // ConfigureRealTime computes each new realTime from that conversation's current state.
        // Trust signals then mirror the resulting status so the two fields agree, while null trust
        // signals stay null.
        conversationList.forEach { conversationToUpdate ->
            conversationToUpdate.realTime = configureRealTime.execute(conversationToUpdate, realTimeStatus, jid)
            conversationToUpdate.trustSignals = conversationToUpdate.trustSignals?.copy(partnerStatus = conversationToUpdate.realTime?.status)
        }

        return updateConversations(conversationList)
    }

    /**
     * Store the string forms of the template and alert lists; the public overloads above pass GSON
     * JSON here.
     */
    abstract fun updateMessageTemplateList(conversationId: String, messageTemplateList: String)

    abstract fun updateMessageTemplateList(partnerId: String, itemId: String, itemType: String, messageTemplateList: String)

    abstract fun updateConversationAlertList(conversationId: String?, alertContextList: String)

    abstract fun getConversation(id: Long): ConversationModel?

    abstract fun getConversationAtomic(serverConversationId: String): ConversationModel?

    open abstract fun getConversation(serverConversationId: String): ConversationModel?

    open abstract fun getConversationFlowable(serverConversationId: String): Flowable<ConversationModel>

    open abstract fun getConversationFlowable(localConversationId: Long): Flowable<ConversationModel>

    open abstract fun getConversationSingle(serverConversationId: String): Single<ConversationModel>

    open abstract fun getConversation(partnerId: String, itemType: String, itemId: String): ConversationModel?

    open abstract fun getConversationFlowable(partnerId: String, itemType: String, itemId: String): Flowable<ConversationModel>

    open abstract fun getConversationSingle(partnerId: String, itemType: String, itemId: String): Single<ConversationModel>

    internal abstract fun getUser(): UserModel?

    internal abstract fun getPartner(partnerId: String): PartnerModel?

    abstract fun getUnsortedConversationListAtomic(): List<ConversationModel>

    abstract fun getNewestConversation(): Single<ConversationModel>

    /**
     * Backs the fallback in updateUserWithDatabase through lastConversationPageHashInDatabase.
     */
    internal abstract fun getOldestConversation(): ConversationModel?

    abstract fun getConversationList(): Flowable<List<ConversationModel>>

    abstract fun getConversationListFlow(): Flow<List<ConversationModel>>

    abstract fun getConversationAndPartnerListFlow(): Flow<List<ConversationAndPartnerModel>>

    abstract fun getSingleConversationList(): Single<List<ConversationModel>>

    abstract fun getConversationByServerId(serverConversationId: String): ConversationModel?

    internal abstract fun getConversationByItemIdAndPartnerId(itemId: String, partnerServerId: String): ConversationModel?

    internal abstract fun getConversationsByPartnerId(partnerServerId: String): List<ConversationModel>

    /**
     * Used by extractPageHashIfConversationChanged to read the stored last message date.
     */
    internal abstract fun getConversationFromServerId(serverId: String): ConversationModel?

    internal abstract fun getPartnerFromConversationId(serverConversationId: String): PartnerModel?

    abstract fun bulkSelectionConversationList(): List<ConversationModel>

    abstract fun deleteConversation(conversationId: String): Int

    abstract fun deleteAllConversations(): Int

    abstract fun deleteConversation(itemId: String, itemType: String, partnerId: String): Int

    internal abstract fun getMessageFromServerId(serverId: String): MessageModel?

    abstract fun insertConversation(conversations: ConversationModel): Long

    abstract fun updateConversation(conversation: ConversationModel): Int

    abstract fun updateConversations(conversationEntities: List<ConversationModel>): Int

    internal abstract fun insertPartner(partnerModel: PartnerModel): Long

    internal abstract fun updatePartner(partnerModel: PartnerModel)

    /**
     * Receives the merged user on every populate call.
     */
    internal abstract fun updateUser(userModel: UserModel): Long

    /**
     * Receives the collections already serialized as JSON by the public overload.
     */
    protected abstract fun updateItemData(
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

    abstract fun markItemAsNotAvailable(itemType: String, itemId: String)

    abstract fun markItemAsNotAvailable(itemId: String)

    abstract fun markConversationAsSelectedToBulkDeletion(itemId: String, itemType: String, partnerId: Long)

    abstract fun markConversationAsSelectedToBulkDeletion(conversationId: String)

    abstract fun markConversationAsNotSelectedToBulkDeletion(itemId: String, itemType: String, partnerId: Long)

    abstract fun markConversationAsNotSelectedToBulkDeletion(conversationId: String)

    abstract fun markConversationAsShouldNotLoadMoreConversations(conversationId: String)

    abstract fun invalidateStaleTyping(conversationId: String)
}
