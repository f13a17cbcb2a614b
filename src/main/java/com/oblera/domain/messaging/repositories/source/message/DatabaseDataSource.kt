/*
 * Serves the local messaging database as one data source by passing each call on to an injected
 * DAO or helper. Reads return RxJava Flowable/Single streams or coroutine Flows from the DAOs.
 * Message lists are passed through the timeline-and-group step before they reach subscribers. The
 * populate methods write synchronously through atomic DAO calls, and a message is updated when it
 * already has an id and inserted otherwise. closeSession clears messages, then conversations, then
 * partners, in that order, on the execution context's schedulers.
 */
package com.oblera.domain.messaging.repositories.source.message

import android.annotation.SuppressLint

import com.oblera.domain.messaging.action.UpdateMessageTimelineAndGroup
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.base.Predicate
import com.oblera.domain.messaging.database.dao.conversation.DeleteAllConversationsDAO
import com.oblera.domain.messaging.database.dao.conversation.DeleteConversationDAO
import com.oblera.domain.messaging.database.dao.conversation.GetConversationAndPartnerListDAO
import com.oblera.domain.messaging.database.dao.conversation.GetConversationDAO
import com.oblera.domain.messaging.database.dao.conversation.GetConversationListDAO
import com.oblera.domain.messaging.database.dao.conversation.UpdateConversationDAO
import com.oblera.domain.messaging.database.dao.message.DeleteAllMessagesDAO
import com.oblera.domain.messaging.database.dao.message.DeleteMessageDAO
import com.oblera.domain.messaging.database.dao.message.GetMessageDAO
import com.oblera.domain.messaging.database.dao.message.GetMessagesListDAO
import com.oblera.domain.messaging.database.dao.message.InsertMessageDAO
import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO
import com.oblera.domain.messaging.database.dao.partner.DeleteAllPartnersDAO
import com.oblera.domain.messaging.database.dao.partner.UpdatePartnerDAO
import com.oblera.domain.messaging.database.model.ConversationAndPartnerModel
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.model.MessageTemplate
import com.oblera.domain.messaging.model.TrustSignals
import com.oblera.domain.messaging.repositories.model.api.ConversationResult
import com.oblera.domain.messaging.repositories.model.dto.BlockUserDTO
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO
import com.oblera.domain.messaging.repositories.source.ConversationDataSource
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.blocking.BlockDataSource
import com.oblera.domain.messaging.repositories.source.conversationalert.ConversationAlertDataSource
import com.oblera.domain.messaging.repositories.source.inbox.InboxDataSource
import com.oblera.domain.messaging.repositories.source.messagetemplate.MessageTemplateDataSource
import com.oblera.domain.messaging.repositories.source.trustsignals.TrustSignalsDataSource

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

/**
 * Holds no state beyond the injected collaborators, so each method is a thin delegation or a short
 * composition of their calls.
 */
class DatabaseDataSource(
    private val conversationDAO: GetConversationDAO,
    private val messagesDAO: GetMessagesListDAO,
    private val messageDAO: GetMessageDAO,
    private val conversationListDAO: GetConversationListDAO,
    private val conversationAndPartnerListDAO: GetConversationAndPartnerListDAO,
    private val updateConversationDAO: UpdateConversationDAO,
    private val insertMessageDAO: InsertMessageDAO,
    private val updateMessageDAO: UpdateMessageDAO,
    private val deleteAllMessagesDAO: DeleteAllMessagesDAO,
    private val updatePartnerDAO: UpdatePartnerDAO,
    private val deleteMessageDAO: DeleteMessageDAO,
    private val executionContext: ExecutionContext,
    private val deleteAllConversationsDAO: DeleteAllConversationsDAO,
    private val deleteAllPartnersDAO: DeleteAllPartnersDAO,
    private val deleteConversationDAO: DeleteConversationDAO,
    private val updateMessageTimelineAndGroup: UpdateMessageTimelineAndGroup
) :
    MessageDatabaseSource,
    MessageDataSource,
    InboxDataSource,
    ConversationDataSource,
    BlockDataSource,
    MessageTemplateDataSource,
    ConversationAlertDataSource,
    TrustSignalsDataSource {

    override fun updateAttachmentStatus(message: MessageModel, attachment: Attachment, attachmentStatus: Int):
            Single<Optional<Boolean>> {
        return updateMessageDAO.updateAttachmentStatus(message, attachment, attachmentStatus)
    }

    override fun getMessagesFromDatabase(request: ConversationRequest): Flowable<List<MessageModel>> {
        // Each emitted Optional list is run through the timeline-and-group step, and an empty
        // Optional becomes listOf(), so subscribers always get a list and never an absent value.
        return messagesDAO.execute(request)
            .map {
                it.map { messages -> updateMessageTimelineAndGroup.execute(messages) }
            }
            .map { it.getOrNull() ?: listOf() }
    }

    override fun markMessageAsReadInDatabase(messageId: String?): Single<Optional<Boolean>> {
        // A null id returns Optional.emptySingle() without touching the DAO.
        return messageId?.let {
            updateMessageDAO.markRead(it)
        }
            ?: Optional.emptySingle()
    }

    override fun setMessageAsRead(userId: String, conversationId: String, messageId: String): Observable<Boolean> {
        // Reads the stored message once. The read-or-marking-read filter then chooses, through
        // doIf, between emitting a single true and an empty Observable, so a message that fails
        // the test completes with no item instead of emitting false.
        return messageDAO.executeSingle(messageId)
            .flatMapObservable {
                it.filter(Predicate<MessageModel> { it.isReadOrMarkingRead() })
                    .doIf(Observable.just(true), Observable.empty())
            }
    }

    override fun populate(conversationList: List<ConversationResult>) {
        // The empty-list guard also keeps conversationList.last() from throwing
        // NoSuchElementException.
        if (!conversationList.isEmpty()) {
            for (conversationResult in conversationList) {
                // Every call gets the same last element as the oldest conversation. For [A, B, C],
                // all three calls receive C.
                populateUserPartnerAndConversation(conversationResult, conversationList.last())
            }
        }
    }

    override fun populate(blockUserDTO: BlockUserDTO) {
        updatePartnerDAO.markAsBlocked(blockUserDTO.blockedUserId, blockUserDTO.isBlockedUser)
    }

    override fun populate(dto: ConversationMessagesDTO) {
        val conversationModel =
            populateUserPartnerAndConversation(
                dto.conversationResult,
                dto.storeOldestMessageId,
                dto.oldestMessageId
            )
        // Messages are stored only when the DAO returned a conversation model, because inserts
        // need its local id.
        conversationModel?.let {
            populateMessages(dto.messages, conversationModel.id)
        }
    }

    override fun populateMessageTemplateList(
        messageTemplateList: List<MessageTemplate>,
        itemId: String,
        itemType: String,
        partnerId: String
    ) {
        updateConversationDAO.populateMessageTemplateList(messageTemplateList, itemId, itemType, partnerId)
    }

    private fun populateMessages(messages: List<MessageModel>, conversationId: Long) {
        val messagesList = ArrayList<MessageModel>(messages.size)
        for ((index, messageModel) in messages.withIndex()) {
            // Only the final message is flagged to load previous messages. With three messages,
            // indices 0 and 1 get false and index 2 gets true. An empty list writes nothing.
            messageModel.loadPrevious = index == messages.size - 1
            // A message with an id is updated in place. A new message first gets the local
            // conversation id so the inserted row links to its conversation.
            if (messageModel.hasId()) {
                updateMessageDAO.executeAtomic(messageModel)
            } else {
                messageModel.conversation = conversationId
                insertMessageDAO.executeAtomic(messageModel)
            }
            messagesList.add(messageModel)
        }
    }

    /**
     * Used for list population. It never updates the oldest message id (false, null) and discards
     * the returned model.
     */
    private fun populateUserPartnerAndConversation(
        conversation: ConversationResult,
        oldestConversation: ConversationResult
    ) {
        populateUserPartnerAndConversation(conversation, false, null, oldestConversation)
    }

    private fun populateUserPartnerAndConversation(
        conversation: ConversationResult,
        updateOldestMessageId: Boolean,
        oldestMessageId: String?,
        oldestConversation: ConversationResult? = null
    ): ConversationModel? {
        // getOrNull turns an empty Optional from the DAO into null, which callers use to skip
        // dependent writes.
        return updateConversationDAO.populate(
            conversation,
            updateOldestMessageId,
            oldestMessageId,
            oldestConversation
        )
            .getOrNull()
    }

    override fun populateMessageAsRead(messageId: String, isRead: Boolean?) {
        // Runs synchronously on the caller's thread through the atomic DAO call.
        updateMessageDAO.markReadAtomic(messageId)
    }

    override fun populateMessage(message: MessageModel) {
        Timber.tag("MESSAGING_TAG").d("AFK1 populateMessage(${message.text} ${message.status})")
        // Same update-or-insert rule as populateMessages, but the message's conversation value is
        // left as the caller set it.
        if (message.hasId()) {
            updateMessageDAO.executeAtomic(message)
        } else {
            insertMessageDAO.executeAtomic(message)
        }
    }

    override fun populateConversationAlert(
        conversationId: String,
        alertId: String
    ) {
        // Looks up the stored conversation by its string id. If none exists, no alert removal
        // happens.
        conversationDAO.executeAtomic(conversationId).getOrNull()
            ?.let { updateConversationDAO.removeConversationAlert(it, alertId) }
    }

    override fun populateTrustSignals(
        trustSignals: TrustSignals,
        itemId: String,
        itemType: String,
        partnerId: String
    ) {
        // Stores trust signals keyed by item id, item type and partner id, in the same form as
        // message templates.
        updateConversationDAO.populateTrustSignals(trustSignals, itemId, itemType, partnerId)
    }

    override fun deleteMessage(messageId: Long): Single<Optional<Boolean>> {
        // Deletes by local numeric message id.
        return deleteMessageDAO.execute(messageId)
    }

    override fun getConversationFromDatabase(request: ConversationRequest): Flowable<Optional<ConversationModel>> {
        // This overload looks up by request, and the next one by local row id. Both return a
        // stream that can emit again.
        return conversationDAO.execute(request)
    }

    override fun getConversationFromDatabase(localConversationId: Long): Flowable<Optional<ConversationModel>> {
        return conversationDAO.execute(localConversationId)
    }

    /**
     * One-shot snapshot of the conversation instead of a continuing stream.
     */
    override fun getConversationSingleFromDatabase(request: ConversationRequest): Single<Optional<ConversationModel>> {
        return conversationDAO.executeSingle(request)
    }

    override fun getConversationListFromDatabase(): Flowable<Optional<List<ConversationModel>>> {
        return conversationListDAO.execute()
    }

    override fun getConversationListFromDatabaseFlow(): Flow<List<ConversationModel>> {
        // Coroutine Flow counterpart of the Flowable list query, for Flow-based callers.
        return conversationListDAO.executeFlow()
    }

    override fun getConversationListAndPartnerFromDatabaseFlow(): Flow<List<ConversationAndPartnerModel>> {
        return conversationAndPartnerListDAO.executeFlow()
    }

    override fun hasConversationsList(): Single<Optional<Boolean>> {
        // Maps a present list to true when it is non-empty. An absent list stays an empty Optional
        // rather than becoming false.
        return conversationListDAO.executeSingle().map {
            it.map { conversationList ->
                conversationList.isNotEmpty()
            }
        }
    }

    override fun getSingleConversationsListFromDatabase(): Single<Optional<List<ConversationModel>>> {
        return conversationListDAO.executeSingle()
    }

    override fun populateRemovedConversation(
        userId: String,
        conversationRequest: ConversationRequest,
        conversationIsDeleted: Boolean
    ) {
        // When the flag is false, nothing is deleted.
        if (conversationIsDeleted) {
            deleteConversationDAO.execute(conversationRequest)
        }
    }

    /**
     * The Disposable from subscribe is dropped on purpose, so the wipe runs fire-and-forget, and
     * this lint suppression covers that.
     */
    @SuppressLint("CheckResult")
    override fun closeSession() {
        // Each flatMap starts the next delete only after the previous one emits, giving the order
        // messages, conversations, partners. An error at any step skips the rest and goes to the
        // error log.
        deleteAllMessagesDAO.execute()
            .flatMap { deleteAllConversationsDAO.execute() }
            .flatMap { deleteAllPartnersDAO.execute() }
            .observeOn(executionContext.observeScheduler)
            .subscribeOn(executionContext.subscribeScheduler)
            .subscribe(
                { Timber.tag("MESSAGING_TAG").d("Delete all database tables %s", it) },
                { Timber.tag("MESSAGING_TAG").e(it, "Error deleting database tables") }
            )
    }

    override fun populateDeleteConversations(conversationIdList: List<String>) {
        // Issues one delete per id, wrapping each id in a ConversationRequest. An empty list
        // issues none.
        conversationIdList.forEach {
            deleteConversationDAO.execute(ConversationRequest(it))
        }
    }

    override fun getIdleMessages(request: ConversationRequest): Single<Optional<List<MessageModel>>> {
        // Delegates directly. Unlike getMessagesFromDatabase, the result is not passed through the
        // timeline-and-group step.
        return messagesDAO.getIdleMessages(request)
    }
}
