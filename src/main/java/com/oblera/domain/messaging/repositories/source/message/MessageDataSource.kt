/*
 * Defines a data source for conversation messages in which every member has a default body. The
 * populate methods do nothing, and each fetch or update call returns an empty Observable, so an
 * implementation overrides only the operations it supports.
 */
package com.oblera.domain.messaging.repositories.source.message

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesDTO
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.GetMessageRequest

import io.reactivex.Observable

interface MessageDataSource {

    fun populate(dto: ConversationMessagesDTO) {}

    fun populateMessage(message: MessageModel) {}

    fun populateMessageAsRead(messageId: String, isRead: Boolean?) {}

    /**
     * An empty Observable completes without emitting, so a caller of a source that does not
     * override this gets no DTO and no error.
     */
    fun getMessages(request: GetMessageRequest): Observable<ConversationMessagesDTO> =
        Observable.empty()

    fun replyMessage(
        userId: String,
        message: MessageModel,
        conversationId: String
    ): Observable<MessageModel> =
        Observable.empty()

    fun setMessageAsRead(
        userId: String,
        conversationId: String,
        messageId: String
    ): Observable<Boolean> =
        Observable.empty()

    fun setConversationAsRead(userId: String, conversationId: String): Observable<Boolean> =
        Observable.empty()
}
