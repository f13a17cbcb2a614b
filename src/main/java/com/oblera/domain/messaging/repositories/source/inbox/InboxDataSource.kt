/*
 * Describes where the inbox gets and stores conversations: database reads come back as Flow,
 * Flowable or Single, while network fetches and commands come back as Observable. Populate methods
 * receive fetched results. Every member has a default body, so an implementation overrides only
 * the calls it serves. Defaults return empty streams, and methods without a return value do
 * nothing. The populate overloads take the same types that the list fetches and createConversation
 * emit.
 */
package com.oblera.domain.messaging.repositories.source.inbox

import com.oblera.domain.messaging.base.Optional
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationAndPartnerModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.ConversationModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dto.DeleteConversationDTO
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

@Suppress("TooManyFunctions")
interface InboxDataSource {

    fun getConversationListFromDatabaseFlow(): Flow<List<ConversationModel>> = emptyFlow()

    /**
     * Defaults here come from Optional.emptyFlowable and Optional.emptySingle, so what they emit
     * is decided by Optional, not by this interface.
     */
    fun getConversationListFromDatabase(): Flowable<Optional<List<ConversationModel>>> = Optional.emptyFlowable()

    fun getConversationListAndPartnerFromDatabaseFlow(): Flow<List<ConversationAndPartnerModel>> = emptyFlow()

    fun getSingleConversationsListFromDatabase(): Single<Optional<List<ConversationModel>>> = Optional.emptySingle()

    fun hasConversationsList(): Single<Optional<Boolean>> = Optional.emptySingle()

    /**
     * Network defaults are Observable.empty(), which completes without emitting, so a subscriber
     * gets onComplete and never a list.
     */
    fun getNewConversationList(userId: String): Observable<List<ConversationResult>> = Observable.empty()

    fun getMoreConversationList(userId: String): Observable<List<ConversationResult>> = Observable.empty()

    fun initialiseConversationList(userId: String): Observable<List<ConversationResult>> = Observable.empty()

    /**
     * Takes the ConversationResult lists that the three list fetches emit; the overload further
     * down takes the DTO from createConversation instead.
     */
    fun populate(conversationList: List<ConversationResult>) {}

    fun createConversation(
        userId: String,
        message: MessageModel,
        request: ConversationRequest,
        subject: String?,
    ): Observable<ConversationMessagesDTO> = Observable.empty()

    fun checkConversation(userId: String, conversationId: String): Observable<List<String>> = Observable.empty()

    fun populate(dto: ConversationMessagesDTO) {}

    fun checkConversations(userId: String): Observable<List<String>> = Observable.empty()

    fun deleteConversation(
        userId: String,
        conversationRequest: ConversationRequest,
        bulkRequestId: String?,
    ): Observable<DeleteConversationDTO> = Observable.empty()

    /**
     * Does nothing by default, like populateDeleteConversations, so a deletion is recorded only by
     * implementations that override these methods.
     */
    fun populateRemovedConversation(userId: String, conversationRequest: ConversationRequest, conversationIsDeleted: Boolean) {}

    fun populateDeleteConversations(conversationIdList: List<String>) {}
}
