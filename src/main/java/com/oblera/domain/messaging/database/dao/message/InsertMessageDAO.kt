/*
 * Stores a message locally. If a row already has the same client id, that row is updated;
 * otherwise a new row is inserted. The three entry points differ only in how they get the dao and
 * how they return the result, and all of them end in insertOrUpdateMessage.
 */
package com.oblera.domain.messaging.database.dao.message

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.Single

@Mockable
open class InsertMessageDAO(
        private val atomicDatabaseHandler: AtomicDatabaseHandler,
        private val singleDatabaseHandler: SingleDatabaseHandler) {

    open fun executeSingle(messageModel: MessageModel): Single<Optional<MessageModel>> {
        return singleDatabaseHandler.executeMessage { databaseDAO ->
            insertOrUpdateMessage(messageModel, databaseDAO)
        }
    }

    open fun executeAtomic(messageModel: MessageModel): Optional<MessageModel> {
        return atomicDatabaseHandler.executeMessages { dao ->
            insertOrUpdateMessage(messageModel, dao)
        }

    }

    /**
     * If executeMessages() yields null, nothing is written and null is returned.
     */
    open fun execute(messageModel: MessageModel): MessageModel? {
        return atomicDatabaseHandler.executeMessages()?.let {
            insertOrUpdateMessage(messageModel, it)
        }
    }

    internal fun insertOrUpdateMessage(messageModel: MessageModel, dao: MessagingMessageDAO): MessageModel? {
        var insertedMessage: MessageModel? = null

        val clientId = messageModel.clientId
        if (clientId != null) {
            val clientIdMessage = dao.getMessageFromClientId(clientId)
            if (clientIdMessage != null) {
                // This mutates the argument: its id becomes the stored row's id, so updateMessage
                // targets that row.
                messageModel.id = clientIdMessage.id
                dao.updateMessage(messageModel)
                insertedMessage = dao.getMessageAtomic(clientIdMessage.id)
            }
        }

        // This branch is reached when there is no client id or no stored match. It is also reached
        // when getMessageAtomic returns null after the update, and then the message is inserted as
        // a new row.
        if (insertedMessage == null) {
            val id = dao.insertMessage(messageModel)
            insertedMessage = dao.getMessageAtomic(id)

            // Only inserts reach this step. A conversation at initializedStatus 2 is reset to 0
            // and saved; other statuses and a missing conversation are left unchanged.
            atomicDatabaseHandler.executeConversation {
                val conversation = it.getConversation(messageModel.conversation)
                if (conversation?.initializedStatus == 2){
                    conversation.initializedStatus = 0
                    it.updateConversation(conversation)
                }
                conversation
            }
        }

        return insertedMessage
    }
}
