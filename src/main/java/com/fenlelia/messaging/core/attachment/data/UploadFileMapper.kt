/*
 * Copies the file, remote path and content type from upload results onto a message's attachments
 * and returns that same message. Each attachment is matched to the first result with the same id.
 */
package com.fenlelia.messaging.core.attachment.data

import com.fenlelia.messaging.core.attachment.data.dto.AttachmentDTO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel

object UploadFileMapper {

    fun map(attachmentsDto: List<AttachmentDTO>, message: MessageModel): MessageModel =
        message.apply {
            // The message is changed in place and the list built by map is dropped. An attachment
            // with no matching result gets configureFile(null) and a null remote path and content
            // type.
            attachments?.map { attachment ->
                attachment.configureFile(attachmentsDto.firstOrNull { it.id == attachment.id }?.file)
                attachment.remotePath = attachmentsDto.firstOrNull { it.id == attachment.id }?.remotePath
                attachment.contentType = attachmentsDto.firstOrNull { it.id == attachment.id }?.contentType
            }
        }
}
