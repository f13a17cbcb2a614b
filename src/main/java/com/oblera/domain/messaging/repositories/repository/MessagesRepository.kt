/*
 * Mixes message operations that go through the shared repository pattern over a list of message
 * sources with operations that go straight to the message database source. Pattern-based calls
 * pass a fetch lambda and a populate callback. Direct calls return the database source's reactive
 * type unchanged. singleExecutor runs one fire-and-forget database update and is cleared through
 * clear.
 */
package com.oblera.domain.messaging.repositories.repository

import com.oblera.domain.messaging.action.SingleExecutor
import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.message.DatabaseDataSource
import com.oblera.domain.messaging.repositories.source.message.MessageDataSource
import com.oblera.domain.messaging.repositories.source.message.MessageDatabaseSource
import com.oblera.domain.messaging.repositories.source.message.MessagesApiClient
import com.oblera.domain.messaging.repositories.source.message.request.GetMessageRequest
import com.oblera.domain.messaging.utils.optional

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * messageDatabaseSource is kept as its own typed reference because the direct database operations
 * are not part of the MessageDataSource interface used for dataSources.
 */
class MessagesRepository(
    dataSources: List<MessageDataSource>,
    private val messageDatabaseSource: MessageDatabaseSource,
    private val repositoryPattern: MessagingRepositoryPattern,
    private val singleExecutor: SingleExecutor
) {

    private val dataSources: List<MessageDataSource> = dataSources

    //First is the cache, second is the API client
    constructor(
        databaseSource: DatabaseDataSource,
        messagesApiClient: MessagesApiClient,
        repositoryPattern: MessagingRepositoryPattern,
        singleExecutor: SingleExecutor
    ) : this(
        listOf(
            databaseSource,
            messagesApiClient
        ),
        databaseSource,
        repositoryPattern, singleExecutor
    )

    fun getMessages(request: GetMessageRequest): Single<Boolean> {
        // The populated DTO is not returned; any emission maps to true, so the messages have to be
        // read back via getMessagesFromDatabase.
        return repositoryPattern.executeSingleQuery(
            dataSources,
            { messageDataSource -> messageDataSource.getMessages(request) },
            { messageDataSource: MessageDataSource, conversationMessagesDTO: ConversationMessagesDTO ->
                messageDataSource.populate(
                    conversationMessagesDTO
                )
            }
        ).map { true }
    }

    fun replyMessage(
        userId: String, message: MessageModel,
        conversationId: String
    ): Single<Optional<MessageModel>> {

        return repositoryPattern.executeSingleQuery(
            dataSources,
            { it.replyMessage(userId, message, conversationId) },
            { messageDataSource, newMessage ->
                messageDataSource.populateMessage(newMessage)
            }
        ).map {
            // Wraps the message returned by the reply call, after populateMessage has stored it,
            // in an Optional.
            it.optional()
        }
    }

    fun markMessageAsRead(
        userId: String, conversationId: String,
        messageId: String
    ): Single<Boolean> {
        // The Boolean result of the read call is passed to populateMessageAsRead together with
        // messageId and is also what the returned Single emits.
        return repositoryPattern.executeSingleQuery(
            dataSources,
            { it.setMessageAsRead(userId, conversationId, messageId) },
            { messageDataSource, b ->
                messageDataSource.populateMessageAsRead(messageId, b)
            }
        )
    }

    fun markConversationAsRead(
        userId: String,
        conversationId: String
    ): Observable<Boolean> {
        // Returns an Observable from executeQuery, and the no-op callback means nothing is written
        // back to any source.
        return repositoryPattern.executeQuery(
            dataSources,
            { it.setConversationAsRead(userId, conversationId) },
            { _, _ -> }//No need to populate the database
        )
    }

    fun getMessagesFromDatabase(request: ConversationRequest): Flowable<MutableList<MessageModel>> {
        return messageDatabaseSource.getMessagesFromDatabase(request)
    }

    fun clear() {
        singleExecutor.clear()
    }

    /**
     * Unlike markMessageAsRead, nothing is returned: the database update is run through
     * singleExecutor, so its outcome cannot be observed here and it is subject to clear.
     */
    fun populateAsRead(messageId: String) {
        singleExecutor.execute(messageDatabaseSource.markMessageAsReadInDatabase(messageId))
    }

    fun deleteMessage(messageId: Long): Single<Optional<Boolean>> {
        // Takes a numeric id, unlike the String ids used by the pattern-based calls, and only
        // affects the database source.
        return messageDatabaseSource.deleteMessage(messageId)
    }

    fun updateAttachmentStatus(
        message: MessageModel,
        attachment: Attachment,
        attachmentStatus: Int
    ): Single<Optional<Boolean>> {
        // attachmentStatus is passed through as is; no range is checked here.
        return messageDatabaseSource.updateAttachmentStatus(message, attachment, attachmentStatus)
    }

    /**
     * Local-only query, so it sees only messages already stored in the database source.
     */
    fun getIdleMessages(request: ConversationRequest): Single<Optional<MutableList<MessageModel>>> {
        return messageDatabaseSource.getIdleMessages(request)
    }
}
