/*
 * Works out a message's display type string from its API type and its attachments. A result with
 * no type, and any unknown type, falls back to TEXT.
 */
package com.oblera.domain.messaging.repositories.mapper

import com.oblera.domain.messaging.attachment.ContentTypeProvider
import com.oblera.domain.messaging.repositories.model.api.AttachmentApiResult
import com.oblera.domain.messaging.repositories.model.api.MessageApiResult
import com.oblera.domain.messaging.utils.isNotEmpty
import com.oblera.domain.messaging.utils.isNull

class MessageTypeApiMapper(private val contentTypeProvider: ContentTypeProvider) {

    fun execute(
            attachmentsApiResult: List<AttachmentApiResult>?,
            messageApiResult: MessageApiResult?): String {

        // A missing message result always yields TEXT, either through this branch or through the
        // final fallback.
        return if (attachmentsApiResult.isNotEmpty() && isNull(messageApiResult)) {
            "TEXT"
        } else messageApiResult?.type?.run {
            when {
                // Untyped or plain text messages are classified by their attachments: IMAGE when
                // every content type is an image, FILE when any is not, and TEXT when there are
                // none. For example, one JPEG plus one PDF gives FILE.
                isNullOrEmpty() ||
                        this == "ApiTextMessage" ->
                    attachmentsApiResult?.takeIf {
                        it.isNotEmpty()
                    }?.let { attachments ->
                        if (attachments.firstOrNull { !contentTypeProvider
                                .isImage(it.contentType) } == null) {
                            "IMAGE"
                        } else {
                            "FILE"
                        }
                    } ?: "TEXT"

                this == "ApiLocationMessage" -> "LOCATION"
                this == "ApiIntegrationMessage" -> "INTEGRATION"
                this == "ApiSystemMessage" -> "SYSTEM"
                else -> "TEXT"
            }
        } ?: "TEXT"
    }
}
