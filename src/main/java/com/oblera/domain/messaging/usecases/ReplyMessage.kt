package com.oblera.domain.messaging.usecases

import com.fenlelia.messaging.core.conversation.data.usecase.SendMessage
import com.oblera.domain.messaging.model.Message
import kotlinx.coroutines.runBlocking
import rx.Observable
import rx.schedulers.Schedulers
import java.io.File

/**
 * Sends a reply (text and an optional file) to a conversation through the core, which stores it,
 * uploads the file and sends it; gives the sent message.
 */
class ReplyMessage(private val sendMessage: SendMessage) {

    fun execute(conversationId: String, lastMessageId: String?, text: String, file: File?, uniqueId: String): Observable<Message> =
        Observable.fromCallable {
            val sent = runBlocking {
                sendMessage.execute(text, file?.let { listOf(it) }, conversationId, null)
            }.getOrThrow() ?: throw IllegalStateException("The message $uniqueId was not sent")
            check(!sent.isStatusFailed) { "The message $uniqueId was not sent" }
            ConversationUseCase.toMessage(sent, conversationId)
        }.subscribeOn(Schedulers.io())
}
