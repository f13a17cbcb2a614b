/*
 * Turns attachment API results into attachment models for a message, preferring the attachments
 * the message already holds.
 */
package com.fenlelia.messaging.core.attachment.data

import com.fenlelia.messaging.core.attachment.data.dto.AttachmentApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.AttachmentModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import java.util.UUID

object AttachmentApiMapper {
    fun map(
        messageModel: MessageModel,
        attachmentsApiResult: List<AttachmentApiResult>
    ): List<AttachmentModel> {
        // Non-null message attachments are returned as they are, even when the list is empty.
        // Otherwise each API result gets a new random UUID id, status 4, its content type, and its
        // path as the remote path.
        return messageModel.attachments ?: attachmentsApiResult.map {
            val id = UUID.randomUUID().toString()
            AttachmentModel(id).apply {
                status = 4
                contentType = it.contentType
                remotePath = it.path
            }
        }
    }
}
