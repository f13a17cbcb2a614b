/*
 * Persists message edits and moves messages and their attachments between numeric status codes,
 * using the message and conversation DAOs. Whole-message writes go through updateMessage, which
 * stores the model and logs each attachment's status. Status-only changes go through
 * updateMessageStatus and count as success when more than zero rows changed. Attachment changes
 * either reload the stored message by id or edit the caller's model, then write the whole message
 * back. Sending and failure changes also update the conversation's last-message preview.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.dao.message

import com.fenlelia.messaging.core.attachment.data.model.Attachment
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.MessagingConversationDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.MessageWithAttachment
import timber.log.Timber

class UpdateMessageDAO(
    private val messageDao: MessagingMessageDAO,
    private val conversationDao: MessagingConversationDAO
) {

    suspend fun execute(messageModel: MessageModel): MessageModel? {
        return updateMessage(messageModel)
    }

    suspend fun execute(messageModel: MessageWithAttachment): MessageModel? {
        // Only a MessageWithAttachment that is really a MessageModel is saved; any other
        // implementation is logged as an error and yields null without touching the database.
        return if (messageModel is MessageModel) {
            updateMessage(messageModel)
        } else {
            Timber.tag("MESSAGING_TAG").e("Attempt to update a MessageWithAttachment but it's not a MessageModel %s", messageModel)
            return null
        }
    }

    /**
     * Returns the instance it was given, whatever the DAO reports about rows changed.
     */
    private suspend fun updateMessage(messageModel: MessageModel): MessageModel {
        messageDao.updateMessage(messageModel)
        messageModel.attachments?.forEach {
            Timber.tag("MESSAGING_TAG").d("UPDATE MESSAGE - DATABASE - %s - STATUS - %s", it.id, it.status)
        }
        return messageModel
    }

    // Message status 3: read
    suspend fun markRead(messageServerId: String): Boolean =
        messageDao.updateMessageStatus(messageServerId, 3) > 0

    // Message status 4: sending read
    suspend fun markSendingRead(messageServerId: String): Boolean =
        messageDao.updateMessageStatus(messageServerId, 4) > 0

    // Message status 2: complete
    suspend fun markComplete(messageServerId: String): Boolean =
        messageDao.updateMessageStatus(messageServerId, 2) > 0

    /**
     * Attachments whose hasInvalidStatus is true are changed in place on the caller's model before
     * saving, so the caller also sees the new status 4.
     */
    suspend fun markAttachmentAsIdleIfInvalid(messageModel: MessageModel): MessageModel {
        message@ messageModel.attachments?.filter {
            it.hasInvalidStatus()
        }?.forEach {
            // Attachment status 4: idle
            it.status = 4
        }
        return updateMessage(messageModel)
    }

    /**
     * The returned flag covers only the message status update; the preview update reports nothing
     * back.
     */
    suspend fun markAsSending(messageModel: MessageModel): Boolean {
        val messageServerId = messageModel.id
        // Message status 1: sending
        val markRead = messageDao.updateMessageStatus(messageServerId, 1) > 0
        val conversationServerId = messageModel.conversation
        val messagePreview = messageModel.text
        updateMessagePreview(conversationServerId, messagePreview)
        return markRead
    }

    suspend fun markAsDownloadingAttachment(messageModel: MessageModel, attachment: Attachment): Boolean {
        // Works on a fresh copy loaded by id, not the caller's model. It returns false and writes
        // nothing if the message is gone or no attachment matches. For example, a matching
        // attachment at status 3 becomes 1, but one at status 2 is left as it is and the call
        // returns false.
        val model: MessageModel = messageDao.getMessage(messageModel.id) ?: return false
        // Attachment status 2 is skipped, status 1: downloading
        model.attachments?.firstOrNull { it.id == attachment.id && it.status != 2 }?.apply {
            status = 1
        } ?: return false
        return messageDao.updateMessage(model) > 0
    }

    suspend fun markAsErrorFetchingAttachment(messageModel: MessageModel, attachment: Attachment): Boolean {
        val model: MessageModel = messageDao.getMessage(messageModel.id) ?: return false
        // Attachment status 2 is skipped, status 3: error
        model.attachments?.firstOrNull { it.id == attachment.id && it.status != 2 }?.apply {
            status = 3
        } ?: return false
        return messageDao.updateMessage(model) > 0
    }

    /**
     * For example, a matching attachment at status 3 stays at 3 and the call returns false.
     */
    suspend fun markAsIdleIfDownloadingAttachment(messageModel: MessageModel, attachment: Attachment): Boolean {
        val model: MessageModel = messageDao.getMessage(messageModel.id) ?: return false
        // Only a downloading (1) attachment becomes idle (4)
        model.attachments?.firstOrNull { it.id == attachment.id && it.status == 1 }?.apply {
            status = 4
        } ?: return false
        return messageDao.updateMessage(model) > 0
    }

    /**
     * A null messagePreview is stored as is, so it clears the conversation's preview.
     */
    suspend fun markFailed(messageModel: MessageModel, messagePreview: String?): Boolean {
        val messageServerId = messageModel.id
        // Message status -1: failed
        val markRead = messageDao.updateMessageStatus(messageServerId, -1) > 0
        val conversationServerId = messageModel.conversation
        updateMessagePreview(conversationServerId, messagePreview)
        return markRead
    }

    /**
     * Unlike the reload-based methods, this edits and saves the caller's instance, so any other
     * unsaved changes on it are written too.
     */
    suspend fun updateAttachmentStatus(message: MessageModel, attachment: Attachment, attachmentStatus: Int): Boolean {
        message.attachments?.firstOrNull { it.id == attachment.id }?.apply {
            status = attachmentStatus
        } ?: return false
        return messageDao.updateMessage(message) > 0
    }

    private suspend fun updateMessagePreview(conversationId: Long, messagePreview: String?) {
        // A missing conversation is skipped silently. Otherwise the preview is written only while
        // conversationServerId is null or empty.
        val conversationModel = conversationDao.getConversation(conversationId) ?: return
        if (conversationModel.conversationServerId.isNullOrEmpty()) {
            conversationModel.lastMessagePreview = messagePreview
            conversationDao.updateConversation(conversationModel)
        }
    }
}
