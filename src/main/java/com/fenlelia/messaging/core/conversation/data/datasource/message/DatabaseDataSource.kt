/*
 * Serves as the local store for conversations, messages and partners, handing each read and write
 * to its own DAO. Reads return the DAO Flows directly, except message lists, which pass through
 * UpdateMessageTimelineAndGroup on every emission. Message writes choose between update and insert
 * by whether the model already has an id. A conversation is stored before its messages so that its
 * returned id can be stamped onto new messages. closeSession clears messages, conversations and
 * partners in that order on the injected scope, without suspending the caller.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.common.data.usecase.CloseSession
import com.fenlelia.messaging.core.conversation.data.datasource.ConversationDataSource
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.DeleteAllConversationsDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.DeleteConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationAndPartnerListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.GetConversationListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.DeleteAllMessagesDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.DeleteMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessagesListDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.InsertMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.DeleteAllPartnersDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.partner.UpdatePartnerDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.TrustSignals
import com.fenlelia.messaging.core.conversation.data.usecase.UpdateMessageTimelineAndGroup
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress(
    "LongParameterList",
)
/**
 * Holds no state of its own beyond the injected DAOs and the scope that closeSession launches on.
 */
class DatabaseDataSource(
    private val getConversationDao: GetConversationDAO,
    private val getMessagesDao: GetMessagesListDAO,
    private val conversationListDAO: GetConversationListDAO,
    private val conversationAndPartnerListDAO: GetConversationAndPartnerListDAO,
    private val updateConversationDAO: UpdateConversationDAO,
    private val insertMessageDAO: InsertMessageDAO,
    private val updateMessageDAO: UpdateMessageDAO,
    private val deleteAllMessagesDAO: DeleteAllMessagesDAO,
    private val updatePartnerDAO: UpdatePartnerDAO,
    private val deleteMessageDAO: DeleteMessageDAO,
    private val deleteAllConversationsDAO: DeleteAllConversationsDAO,
    private val deleteAllPartnersDAO: DeleteAllPartnersDAO,
    private val deleteConversationDAO: DeleteConversationDAO,
    private val updateMessageTimelineAndGroup: UpdateMessageTimelineAndGroup,
    private val scope: CoroutineScope
) : ConversationDataSource, CloseSession {
    /**
     * Returns the Boolean from the update DAO unchanged.
     */
    suspend fun updateAttachmentStatus(
        message: MessageModel,
        attachment: Attachment,
        attachmentStatus: Int
    ): Boolean =
        updateMessageDAO.updateAttachmentStatus(message, attachment, attachmentStatus)

    fun getMessagesFromDatabase(
        request: ConversationRequest
    ): Flow<List<MessageModel>> = getMessagesDao.execute(request).map {
        // The map runs on each emission, so whenever the stored list changes, the whole list is
        // run through timeline and grouping again before collectors see it.
        updateMessageTimelineAndGroup.execute(it)
    }

    suspend fun populate(conversationList: List<ConversationResult>) {
        conversationList.forEach {
            // Each conversation is written with the list's last element as oldestConversation, so
            // for [A, B, C] all three calls receive C. An empty list never runs the lambda, so
            // last() is never reached and cannot throw.
            populateUserPartnerAndConversation(it, conversationList.last())
        }
    }

    suspend fun populate(partnerId: String, blocked: Boolean) {
        // Only the partner's blocked flag changes, and no conversation or message row is touched.
        updatePartnerDAO.markAsBlocked(partnerId, blocked)
    }

    suspend fun populate(dto: ConversationMessagesDTO) {
        with(dto) {
            // The conversation must be stored first, because its returned model supplies the id
            // given to messages that have none yet.
            val conversationModel = populateUserPartnerAndConversation(
                conversationResult,
                storeOldestMessageId,
                oldestMessageId
            )
            populateMessages(messages, conversationModel.id)
        }
    }

    suspend fun populateMessageTemplateList(
        messageTemplateList: List<MessageTemplate>,
        itemId: String,
        itemType: String,
        partnerId: String
    ) {
        updateConversationDAO.populateMessageTemplateList(
            messageTemplateList,
            itemId,
            itemType,
            partnerId
        )
    }

    private suspend fun populateMessages(
        messages: List<MessageModel>,
        conversationId: Long
    ) {
        // Every message is assigned the flag, so one flagged true by an earlier call becomes false
        // if it is not last this time. For three messages, indices 0 and 1 get false and index 2
        // gets true.
        messages.forEachIndexed { index: Int, messageModel: MessageModel ->
            // Only the last message of the list is flagged to load previous messages
            messageModel.loadPrevious = index == messages.size - 1
            // A message that already has an id is updated as it is and keeps its current
            // conversation value. Only new messages receive conversationId before insert.
            if (messageModel.hasId()) {
                updateMessageDAO.execute(messageModel)
            } else {
                messageModel.conversation = conversationId
                insertMessageDAO.execute(messageModel)
            }
        }
    }

    private suspend fun populateUserPartnerAndConversation(
        conversation: ConversationResult,
        oldestConversation: ConversationResult
    ) {
        // Fixes updateOldestMessageId to false and oldestMessageId to null, so only the oldest
        // conversation reference reaches the DAO.
        populateUserPartnerAndConversation(conversation, false, null, oldestConversation)
    }

    /**
     * Returns the model the DAO produces. populate(dto) depends on its id to link new messages.
     */
    @Suppress("LongParameterList")
    private suspend fun populateUserPartnerAndConversation(
        conversation: ConversationResult,
        updateOldestMessageId: Boolean,
        oldestMessageId: String?,
        oldestConversation: ConversationResult? = null
    ): ConversationModel = updateConversationDAO.populate(
        conversation,
        updateOldestMessageId,
        oldestMessageId,
        oldestConversation
    )

    suspend fun populateMessageAsRead(messageId: String) {
        updateMessageDAO.markRead(messageId)
    }

    suspend fun populateMessage(message: MessageModel) {
        Timber.tag("MESSAGING_TAG").d("AFK1 populateMessage(${message.text} ${message.status})")
        // Unlike populateMessages, this neither sets conversation nor touches loadPrevious. A new
        // message is inserted with whatever conversation value it already carries.
        if (message.hasId()) {
            updateMessageDAO.execute(message)
        } else {
            insertMessageDAO.execute(message)
        }
    }

    suspend fun populateConversationAlert(
        conversationId: String,
        alertId: String
    ) {
        val localConversation =
            getConversationDao.execute(ConversationRequest(conversationId)).firstOrNull()
        // If no conversation is stored, or the Flow ends without a value, nothing is removed and
        // no error is raised.
        localConversation?.let { conversation ->
            updateConversationDAO.removeConversationAlert(
                conversation,
                alertId
            )
        }
    }

    suspend fun populateTrustSignals(
        trustSignals: TrustSignals,
        itemId: String,
        itemType: String,
        partnerId: String
    ) {
        updateConversationDAO.populateTrustSignals(
            trustSignals,
            itemId,
            itemType,
            partnerId
        )
    }

    /**
     * Deletes by the local Long key, while populateMessageAsRead identifies a message by a String
     * id.
     */
    suspend fun deleteMessage(messageId: Long): Boolean = deleteMessageDAO.execute(messageId)

    override fun getConversationFromDatabase(request: ConversationRequest): Flow<ConversationModel?> =
        getConversationDao.execute(request)

    override fun getConversationFromDatabase(localId: Long): Flow<ConversationModel?> =
        getConversationDao.execute(localId)

    fun getConversationListFromDatabase(): Flow<List<ConversationModel>> =
        conversationListDAO.execute()

    fun getConversationListAndPartnerFromDatabase(): Flow<List<ConversationAndPartnerModel>> =
        conversationAndPartnerListDAO.executeFlow()

    suspend fun populateRemovedConversation(
        conversationRequest: ConversationRequest,
        conversationIsDeleted: Boolean
    ) {
        // A false flag is a no-op: nothing is restored or changed.
        if (conversationIsDeleted) {
            deleteConversationDAO.execute(conversationRequest)
        }
    }

    override fun closeSession() {
        // launch returns at once, so the tables may still hold data after closeSession returns.
        // The work runs on the injected scope and ends if that scope is cancelled.
        scope.launch {
            // Deletions run in sequence, messages first, then conversations, then partners. A
            // failure skips the remaining steps, but earlier deletions stay done.
            try {
                deleteAllMessagesDAO.execute()
                deleteAllConversationsDAO.execute()
                deleteAllPartnersDAO.execute()
                Timber.tag("MESSAGING_TAG").d("Deleted all database tables")
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine still cancels normally instead of
                // being logged as a database error. Any other failure is only logged.
                if (e is CancellationException) throw e
                Timber.tag("MESSAGING_TAG").e(e, "Error deleting database tables")
            }
        }
    }

    suspend fun populateDeleteConversations(conversationIdList: List<String>) {
        // Conversations are deleted one request at a time in list order. An empty list does
        // nothing, and an exception stops the rest of the deletions.
        conversationIdList.forEach { id ->
            deleteConversationDAO.execute(ConversationRequest(id))
        }
    }

    /**
     * The return type is inferred from the DAO, so it follows whatever getIdleMessages declares
     * there.
     */
    suspend fun getIdleMessages(request: ConversationRequest) =
        getMessagesDao.getIdleMessages(request)
}
