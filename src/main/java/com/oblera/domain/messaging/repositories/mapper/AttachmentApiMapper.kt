/*
 * Turns attachment results from the API into attachment models for a message. If the message
 * already has attachments, they are returned as they are and the API list is ignored.
 */
package com.oblera.domain.messaging.repositories.mapper

import com.oblera.domain.messaging.database.model.AttachmentModel
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.repositories.model.api.AttachmentApiResult
import io.reactivex.functions.BiFunction
import java.util.UUID

class AttachmentApiMapper : BiFunction<MessageModel, List<AttachmentApiResult>,
        List<AttachmentModel>> {
    override fun apply(messageModel: MessageModel,
                       attachmentsApiResult: List<AttachmentApiResult>)
            : List<AttachmentModel> {
        val attachmentList = messageModel.attachments ?: attachmentsApiResult.map {
            // Each new model gets a random UUID as its id, so mapping the same API list twice
            // gives different ids.
            AttachmentModel(UUID.randomUUID().toString()).apply {
                status = 4
                contentType = it.contentType
                remotePath = it.path
            }
        }

        return attachmentList
    }
}
