/*
 * Fills each attachment of a message with the file, remote path and content type of the
 * AttachmentDTO whose id matches. The models are changed in place and the same message is
 * returned; a message with null attachments comes back unchanged.
 */
package com.oblera.domain.messaging.repositories.mapper

import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.repositories.model.dto.AttachmentDTO
import io.reactivex.functions.BiFunction

class UploadFileMapper : BiFunction<List<AttachmentDTO>, MessageModel, MessageModel> {

    override fun apply(attachmentsDto: List<AttachmentDTO>, message: MessageModel): MessageModel {
        message.attachments?.map { attachmentModel ->

            attachmentModel.configureFile(attachmentsDto.
                    firstOrNull { it.id == attachmentModel.id }?.file)
            // With no matching DTO, all three fields are set from null. When several DTOs share an
            // id, the first one wins.
            attachmentModel.remotePath = attachmentsDto.
                    firstOrNull { it.id == attachmentModel.id }?.remotePath
            attachmentModel.contentType = attachmentsDto.
                    firstOrNull { it.id == attachmentModel.id }?.contentType
        }

        return message
    }
}
