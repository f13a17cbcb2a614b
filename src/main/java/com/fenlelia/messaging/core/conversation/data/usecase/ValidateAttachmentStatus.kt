package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.UpdateMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

/**
 * Reads the stored copy of a message and sets its attachments whose status is invalid back to
 * idle, so their download can start again. Null when the message is not stored.
 */
class ValidateAttachmentStatus(
    private val getMessageDAO: GetMessageDAO,
    private val updateMessageDAO: UpdateMessageDAO,
) {

    suspend fun execute(message: MessageModel): MessageModel? {
        val stored = getMessageDAO.execute(message.id) ?: return null
        return updateMessageDAO.markAttachmentAsIdleIfInvalid(stored)
    }
}
