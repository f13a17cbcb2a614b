/*
 * Writes message and attachment changes through two handlers: atomicDatabaseHandler runs a block
 * against the message DAO and returns its result directly as an Optional, while
 * singleDatabaseHandler returns the result of a similar block as an RxJava Single. Most public
 * methods either pass a whole model to updateMessage or set a numeric status by id and report
 * whether any row changed. Three attachment methods re-read the stored message, change one
 * attachment's status in memory and write the whole message back. Several status changes also
 * refresh the conversation's preview through updateMessagePreview.
 */
package com.oblera.domain.messaging.database.dao.message

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.Attachment
import com.oblera.domain.messaging.model.MessageWithAttachment
import io.reactivex.Single
import timber.log.Timber

class UpdateMessageDAO(
    private val atomicDatabaseHandler: AtomicDatabaseHandler,
    private val singleDatabaseHandler: SingleDatabaseHandler
) {
    fun execute(messageModel: MessageModel): Single<Optional<MessageModel>> {
        return singleDatabaseHandler.executeMessage { dao -> updateMessage(messageModel, dao) }
    }

    fun executeAtomic(messageModel: MessageModel): Optional<MessageModel> {
        return atomicDatabaseHandler.executeMessages { dao -> updateMessage(messageModel, dao) }
    }

    /**
     * This overload takes the wider type. An input that is not a MessageModel is logged and yields
     * Optional.empty() without any database call. Otherwise the smart cast lets it share
     * updateMessage.
     */
    fun executeAtomic(messageModel: MessageWithAttachment): Optional<MessageModel> {
        return if (messageModel !is MessageModel) {
            Timber.tag("MESSAGING_TAG").e(
                "Attempt to update a MessageWithAttachment but it's not a MessageModel %s",
                messageModel
            )
            Optional.empty()
        } else atomicDatabaseHandler.executeMessages { dao -> updateMessage(messageModel, dao) }
    }

    fun executeSingle(messageModel: MessageModel): Single<Optional<MessageModel>> {
        return singleDatabaseHandler.executeMessage { dao -> updateMessage(messageModel, dao) }
    }

    private fun updateMessage(
        messageModel: MessageModel,
        dao: MessagingMessageDAO
    ): MessageModel {
        // The DAO's update result is ignored, so the returned model is the same instance that was
        // passed in, whether or not a row matched. The loop below only logs.
        dao.updateMessage(messageModel)
        val attachments = messageModel.attachments
        if (attachments != null) {
            for (model in attachments) {
                Timber.tag("MESSAGING_TAG").d(
                    "UPDATE MESSAGE - DATABASE - %s - STATUS - %s",
                    model.id,
                    model.status
                )
            }
        }
        return messageModel
    }

    /**
     * The comparison turns the DAO's affected-row count into true when at least one row changed,
     * so an id with no row yields false rather than an error.
     */
    fun markRead(messageServerId: String): Single<Optional<Boolean>> {
        return singleDatabaseHandler.executeMessage { dao ->
            dao.updateMessageStatus(
                messageServerId, 3
            ) > 0
        }
    }

    fun markReadAtomic(messageServerId: String): Optional<Boolean> {
        return atomicDatabaseHandler.executeMessages { dao ->
            dao.updateMessageStatus(
                messageServerId, 3
            ) > 0
        }
    }

    fun markSendingRead(messageServerId: String): Single<Optional<Boolean>> {
        return singleDatabaseHandler.executeMessage { dao ->
            dao.updateMessageStatus(
                messageServerId, 4
            ) > 0
        }
    }

    fun markComplete(messageServerId: String): Single<Optional<Boolean>> {
        return singleDatabaseHandler.executeMessage { dao ->
            dao.updateMessageStatus(
                messageServerId, 2
            ) > 0
        }
    }

    fun markAttachmentAsIdleIfInvalid(messageModel: MessageModel): Single<Optional<MessageModel>> {
        // This mutates the caller's own attachment objects before the write, so the caller sees
        // status 4 on them even if the write later fails.
        messageModel.attachments
            ?.filter { it.hasInvalidStatus() }
            ?.forEach { it.status = 4 }
        return singleDatabaseHandler.executeMessage { dao ->
            updateMessage(messageModel, dao)
        }
    }

    fun markAsSending(messageModel: MessageModel): Optional<Boolean> {
        val isSuccess = atomicDatabaseHandler.executeMessages { dao ->
            dao.updateMessageStatus(
                messageModel.id, 1
            ) > 0
        }
        // The preview runs in its own executeConversation call after the status write, not inside
        // the same atomic block, and it runs whether isSuccess is true or false.
        updateMessagePreview(messageModel.conversation, messageModel.text)

        return isSuccess
    }

    fun markSending(messageModel: MessageModel): Single<Optional<Boolean>> {
        val singleResponse = singleDatabaseHandler.executeMessage { dao ->
            dao.updateMessageStatus(
                messageModel.id, 1
            ) > 0
        }
        // This runs synchronously when markSending is called, whether or not the returned Single
        // is ever subscribed.
        updateMessagePreview(messageModel.conversation, messageModel.text)

        return singleResponse
    }

    fun markAsDownloadingAttachment(
        messageModel: MessageModel,
        attachment: Attachment
    ): Single<Optional<Boolean>> {
        // The stored copy is read by messageModel.id instead of using the passed model. The first
        // attachment with the same id whose status is not 2 is set to 1, and the whole message is
        // written in a second handler call.
        return singleDatabaseHandler.executeMessage { dao ->
            dao.getMessage(messageModel.id)
        }
            .flatMap { it.getOrNull() }
            .flatMap { actualMessageModel ->
                val model = actualMessageModel
                    .attachments
                    ?.first {
                        // first throws NoSuchElementException when nothing matches, and inside
                        // flatMap that becomes the Single's error. If attachments is null, nothing
                        // is changed but the message is still written.
                        it.id == attachment.id && it.status != 2
                    }
                model?.status = 1
                singleDatabaseHandler.executeMessage { dao -> dao.updateMessage(actualMessageModel) > 0 }
            }
    }

    fun markAsErrorFetchingAttachment(
        messageModel: MessageModel,
        attachment: Attachment
    ): Single<Optional<Boolean>> {
        return singleDatabaseHandler.executeMessage { dao ->
            dao.getMessage(messageModel.id)
        }
            .flatMap { it.getOrNull() }
            .flatMap { actualMessageModel ->
                val model = actualMessageModel
                    .attachments
                    ?.first {
                        it.id == attachment.id && it.status != 2
                    }
                // Same read-modify-write as markAsDownloadingAttachment, but the matched
                // attachment gets status 3.
                model?.status = 3
                singleDatabaseHandler.executeMessage { dao -> dao.updateMessage(actualMessageModel) > 0 }
            }
    }

    fun markAsIdleIfDownloadingAttachment(
        messageModel: MessageModel,
        attachment: Attachment
    ): Single<Optional<Boolean>> {
        return singleDatabaseHandler.executeMessage { dao ->
            dao.getMessage(messageModel.id)
        }
            .flatMap { it.getOrNull() }
            .flatMap { actualMessageModel ->
                val model = actualMessageModel
                    .attachments
                    ?.first {
                        // Only an attachment currently at status 1 matches and is moved to 4. An
                        // attachment at any other status with this id makes first throw.
                        it.id == attachment.id && it.status == 1
                    }
                model?.status = 4
                singleDatabaseHandler.executeMessage { dao -> dao.updateMessage(actualMessageModel) > 0 }
            }
    }

    fun markFailed(messageModel: MessageModel, messagePreview: String?): Optional<Boolean> {
        val isSuccess = atomicDatabaseHandler.executeMessages { dao ->
            dao.updateMessageStatus(
                messageModel.id, -1
            ) > 0
        }
        // messagePreview may be null, and in that case the stored preview is overwritten with
        // null.
        updateMessagePreview(messageModel.conversation, messagePreview)

        return isSuccess
    }

    fun updateAttachmentStatus(
        message: MessageModel,
        attachment: Attachment,
        attachmentStatus: Int
    ): Single<Optional<Boolean>> {
        message.attachments
            ?.filter { it.id == attachment.id }
            ?.forEach {
                it.status = attachmentStatus
                // The return inside forEach exits updateAttachmentStatus itself, so only the first
                // attachment with a matching id is changed and written. If none matches, or
                // attachments is null, nothing is written and the result is Optional.of(false).
                return singleDatabaseHandler.executeMessage { dao ->
                    dao.updateMessage(message) > 0
                }
            }
        return Single.just(Optional.of(false))
    }

    private fun updateMessagePreview(
        conversationId: Long,
        messagePreview: String?
    ) {
        // The block returns the conversation it read, and updateMessagePreview discards it. A
        // missing conversation (null) leads to no write.
        atomicDatabaseHandler.executeConversation { conversationDAO ->
            val conversation = conversationDAO.getConversation(
                conversationId
            )

            conversation?.let {
                // Only conversations with a null or empty conversationServerId get the new
                // preview. Any other conversation is left untouched.
                if (it.conversationServerId.isNullOrEmpty()) {
                    it.lastMessagePreview = messagePreview
                    conversationDAO.updateConversation(it)
                }
            }

            conversation
        }
    }
}
