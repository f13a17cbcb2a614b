/*
 * Creates a conversation in the core by sending its first message on an IO thread. It then reads
 * back the conversation by recipient and item and emits it with its messages.
 */
package com.oblera.domain.messaging.usecases

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.usecase.SendMessage
import com.oblera.domain.messaging.model.ConversationMessages
import com.oblera.domain.messaging.model.CreateConversationData
import kotlinx.coroutines.runBlocking
import rx.Observable
import rx.schedulers.Schedulers
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData as CoreCreateConversationData

/**
 * Starts a conversation about an item with its first message, through the core; gives the new
 * conversation with its messages.
 */
class CreateConversation(private val sendMessage: SendMessage, private val conversationUseCase: ConversationUseCase) {

    fun createConversation(data: CreateConversationData): Observable<ConversationMessages> = Observable.fromCallable {
        val createData = CoreCreateConversationData(data.item.id, data.item.type, data.recipientId, data.subject)
        val request = createData.toConversationRequest()
        // Blocks the IO thread until the send finishes. getOrThrow rethrows the use case's
        // failure, and first takes the sent message from the result.
        val sent = runBlocking {
            sendMessage.execute(data.message, null, request, createData, null, null)
        }.getOrThrow().first
        // A missing or failed message throws IllegalStateException, which the Observable emits as
        // its error.
        check(sent != null && !sent.isStatusFailed) { "The conversation was not created" }
        // The new conversation's id is not known here, so the conversation is read with a null id,
        // by recipient, item type and item id.
        conversationUseCase.read(ConversationRequest(null, data.recipientId, data.item.type, data.item.id))
    }.subscribeOn(Schedulers.io())
}
