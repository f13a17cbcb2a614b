/*
 * Derives the internal message type string from a server message and its attachments. Text-like
 * server types, meaning an empty type or ApiTextMessage, are refined by attachments: no
 * attachments gives TEXT, all images gives IMAGE, and any non-image gives FILE. Location,
 * integration and system types map to their own names, and null or unknown types fall back to
 * TEXT.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.mapper

import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.attachment.data.dto.AttachmentApiResult
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.data.utils.isNull
import com.fenlelia.messaging.core.conversation.data.datasource.dto.MessageApiResult

private const val API_SYSTEM_MESSAGE = "ApiSystemMessage"
private const val API_INTEGRATION_MESSAGE = "ApiIntegrationMessage"

class MessageTypeApiMapper(
    private val contentTypeProvider: ContentTypeProvider
) {

    fun execute(
        attachmentsApiResult: List<AttachmentApiResult>?,
        messageApiResult: MessageApiResult?
    ): String {
        val type = messageApiResult?.type
        return when {
            // A null message with attachments gives TEXT, and a null message without attachments
            // also reaches TEXT through the null-type branch below.
            isNotEmpty(attachmentsApiResult) and isNull(messageApiResult) -> "TEXT"
            type == null -> "TEXT"
            type.isEmpty() or (type == API_TEXT_MESSAGE) -> {
                if (attachmentsApiResult.isNullOrEmpty()) {
                    "TEXT"
                } else {
                    val allAttachmentsAreImages =
                        attachmentsApiResult.all { contentTypeProvider.isImage(it.contentType) }
                    if (allAttachmentsAreImages) {
                        "IMAGE"
                    } else { // if only one attachment is not an image, message type should be FILE
                        "FILE"
                    }
                }
            }
            type == API_LOCATION_MESSAGE -> "LOCATION"
            type == API_INTEGRATION_MESSAGE -> "INTEGRATION"
            type == API_SYSTEM_MESSAGE -> "SYSTEM"
            else -> "TEXT"
        }
    }
}
