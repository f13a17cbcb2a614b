/*
 * Serves inbox data in two ways. Conversation lists are read straight from one database source.
 * Every other operation hands the full list of inbox sources to the shared repository pattern,
 * along with a fetch lambda that runs against a source and a populate callback that gets a source
 * and the fetched result so it can be stored. Most of these calls then reduce the result to a
 * Boolean telling whether anything came back. No state is held beyond the injected sources and the
 * pattern.
 */
package com.oblera.domain.messaging.repositories.repository

import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.ConversationAndPartnerModel
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO
import com.oblera.domain.messaging.repositories.model.dto.DeleteConversationDTO
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.repositories.source.inbox.InboxDataSource
import com.oblera.domain.messaging.utils.emptyOptional
import com.oblera.domain.messaging.utils.optional

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import kotlinx.coroutines.flow.Flow

/**
 * Reads that only ever come from local storage use databaseDataSource directly, while every query
 * that may involve other sources goes through dataSources and repositoryPattern.
 */
class InboxRepository(
    dataSources: List<InboxDataSource>,
    private val databaseDataSource: InboxDataSource,
    private val repositoryPattern: MessagingRepositoryPattern
) {

    private val dataSources: List<InboxDataSource> = dataSources

    /**
     * Rx counterpart of the two Flow-based reads below; all three delegate to databaseDataSource
     * and never touch dataSources or the pattern.
     */
    fun getConversationListFromDatabase(): Flowable<Optional<MutableList<ConversationModel>>> {
        return databaseDataSource.getConversationListFromDatabase()
    }

    fun getConversationListFromDatabaseFlow(): Flow<MutableList<ConversationModel>> {
        return databaseDataSource.getConversationListFromDatabaseFlow()
    }

    /**
     * The source method name puts "List" before "AndPartner", unlike this method's name.
     */
    fun getConversationAndPartnerListFromDatabaseFlow(): Flow<MutableList<ConversationAndPartnerModel>> {
        return databaseDataSource.getConversationListAndPartnerFromDatabaseFlow()
    }

    fun deleteConversation(
        userId: String,
        conversationRequest: ConversationRequest,
        bulkRequestId: String?
    ): Observable<DeleteConversationDTO> {
        // Uses executeQuery, so the result is an Observable rather than a Single. The populate
        // callback passes result.isSuccess, so the source records the removal together with
        // whether the delete succeeded; bulkRequestId may be null.
        return repositoryPattern.executeQuery(
            dataSources,
            { it.deleteConversation(userId, conversationRequest, bulkRequestId) }
        ) { inboxDataSource, result ->
            inboxDataSource.populateRemovedConversation(
                userId,
                conversationRequest,
                result.isSuccess
            )
        }
    }

    fun createConversation(
        id: String, message: MessageModel,
        request: ConversationRequest,
        subject: String?
    ): Single<Optional<MessageModel>> {

        return repositoryPattern.executeSingleQuery(
            dataSources,
            { it.createConversation(id, message, request, subject) },
            { inboxDataSource, data -> inboxDataSource.populate(data) }
        ).map {
            // Only the first message of the returned DTO is kept: a response holding [m1, m2]
            // yields m1, and one with no messages yields an empty Optional.
            if (it.messages.isNotEmpty()) {
                it.messages[0].optional()
            } else {
                emptyOptional()
            }
        }
    }

    fun hasConversationsList(): Single<Optional<Boolean>> {
        // No populate callback is given, so the fetched flag is passed through without being
        // written to any source; toObservable adapts the source's result to the type the pattern
        // expects.
        return repositoryPattern.executeSingleQuery(
            dataSources,
            { it.hasConversationsList().toObservable() }
        )
    }

    fun initialiseConversationList(userId: String): Single<Boolean> {
        return repositoryPattern.executeSingleQuery(
            dataSources,
            { it.initialiseConversationList(userId) },
            { inboxDataSource, body ->
                inboxDataSource.populate(body)
            }
        ).map {
            // An empty response maps to false and any non-empty one to true; the fetched items
            // themselves reach callers only through populate.
            it.isNotEmpty()
        }
    }

    fun getNewConversationList(userId: String): Single<Boolean> {
        // Same fetch, populate and non-empty mapping as initialiseConversationList, using the
        // source's new-conversations call.
        return repositoryPattern.executeSingleQuery(
            dataSources,
            { it.getNewConversationList(userId) },
            { inboxDataSource, body -> inboxDataSource.populate(body) }
        ).map {
            it.isNotEmpty()
        }
    }

    fun getMoreConversationList(userId: String): Single<Boolean> {
        // Same shape again, using the source's call for further conversations.
        return repositoryPattern.executeSingleQuery(
            dataSources,
            { it.getMoreConversationList(userId) },
            { inboxDataSource, body -> inboxDataSource.populate(body) }
        ).map {
            it.isNotEmpty()
        }
    }

    fun checkCacheConversations(userId: String): Single<Boolean> {
        // The callback is populateDeleteConversations rather than populate, so the fetched body
        // drives removals in the source instead of inserts.
        return repositoryPattern.executeSingleQuery(
            dataSources,
            { it.checkConversations(userId) },
            { inboxDataSource, body -> inboxDataSource.populateDeleteConversations(body) }
        ).map {
            it.isNotEmpty()
        }
    }

    fun checkCacheConversation(userId: String, conversationId: String): Single<Boolean> {
        // Single-conversation variant of checkCacheConversations with the same delete-style
        // populate.
        return repositoryPattern.executeSingleQuery(
            dataSources,
            { it.checkConversation(userId, conversationId) },
            { inboxDataSource, body -> inboxDataSource.populateDeleteConversations(body) }
        ).map {
            it.isNotEmpty()
        }
    }
}
