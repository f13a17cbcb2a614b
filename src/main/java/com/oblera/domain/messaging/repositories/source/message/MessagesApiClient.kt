/*
 * Fetches messages, sends replies and marks messages read through a REST client, and keeps a local
 * message DAO in step. getMessages runs the request, fetches ads for the returned conversation,
 * and maps both results with the request type into a DTO. The reply and mark-read paths first
 * update the local message through the DAO and call the API only after that step emits.
 */
package com.oblera.domain.messaging.repositories.source.message

import com.oblera.domain.messaging.database.dao.message.UpdateMessageDAO
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.exceptions.ConversationNotFoundException
import com.oblera.domain.messaging.repositories.mapper.ConversationMessagesApiMapper
import com.oblera.domain.messaging.repositories.mapper.MessageApiMapper
import com.oblera.domain.messaging.repositories.mapper.MessageTypeMapper
import com.oblera.domain.messaging.repositories.model.api.ReadMessage
import com.oblera.domain.messaging.repositories.model.dto.ConversationMessagesDTO
import com.oblera.domain.messaging.repositories.source.FetchAds
import com.oblera.domain.messaging.repositories.source.message.request.GetMessageRequest
import com.oblera.domain.messaging.repositories.source.message.request.ReplyMessageApiRequest
import com.oblera.domain.messaging.utils.observableJust

import io.reactivex.Observable
import io.reactivex.functions.Function

import kotlin.collections.listOfNotNull

import retrofit2.HttpException

class MessagesApiClient(
    private val messagesApiRest: MessageApiRest,
    private val conversationMessagesApiMapper: ConversationMessagesApiMapper,
    private val messageApiMapper: MessageApiMapper,
    private val updateMessageDAO: UpdateMessageDAO,
    private val fetchAds: FetchAds,
    private val mapper: MessageTypeMapper
) : MessageDataSource {

    /**
     * listOfNotNull gives the ads lookup zero or one conversations, so a null
     * conversationApiResult becomes an empty list. Observable.just emits the request type once, so
     * zipWith produces at most one DTO.
     */
    override fun getMessages(request: GetMessageRequest): Observable<ConversationMessagesDTO> =
        request
            .execute(messagesApiRest)
            .flatMap { apiResult ->
                fetchAds
                    .executeMessages(listOfNotNull(apiResult.conversationApiResult))
                    .map { apiResult to it }
            }
            .zipWith(Observable.just(request.type), conversationMessagesApiMapper)
            .onErrorResumeNext(Function<Throwable, Observable<ConversationMessagesDTO>> { throwable ->
                // A 404 from the API means the conversation does not exist
                if (throwable is HttpException && throwable.code() == 404) {
                    Observable.error(ConversationNotFoundException())
                } else {
                    // Any other failure, including non-404 HTTP errors, is passed on unchanged.
                    Observable.error(throwable)
                }
            })

    override fun replyMessage(
        userId: String,
        message: MessageModel,
        conversationId: String
    ): Observable<MessageModel> =
        updateMessageDAO
            .markSending(message)
            .flatMapObservable {
                // This request is sent only after markSending emits, so a failed local update
                // means no API call. zipWith pairs the API response with the sent message for
                // messageApiMapper.
                messagesApiRest
                    .replyMessage(
                        userId,
                        conversationId,
                        ReplyMessageApiRequest(message, mapper)
                    )
                    .zipWith(
                        message.observableJust(),
                        messageApiMapper
                    )
            }

    /**
     * An unsuccessful HTTP response emits false rather than an error. Only a thrown error, from
     * markSendingRead or the API call, triggers markComplete below, and the error still reaches
     * the subscriber.
     */
    override fun setMessageAsRead(
        userId: String,
        conversationId: String,
        messageId: String
    ): Observable<Boolean> =
        updateMessageDAO
            .markSendingRead(messageId)
            .flatMapObservable {
                messagesApiRest
                    .setMessageAsRead(userId, conversationId, messageId, ReadMessage.create())
                    .map { response -> response.isSuccessful }
            }
            .doOnError { updateMessageDAO.markComplete(messageId) }

    /**
     * No DAO step runs here, so the local state is not touched either before or after the call.
     */
    override fun setConversationAsRead(userId: String, conversationId: String): Observable<Boolean> =
        messagesApiRest
            .setConversationAsRead(userId, conversationId)
            .map { response -> response.isSuccessful }
}
