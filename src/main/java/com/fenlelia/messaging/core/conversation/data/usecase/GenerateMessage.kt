package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.attachment.data.ContentTypeProvider
import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.InsertMessageDAO
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.AttachmentModel
import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import com.fenlelia.messaging.core.conversation.data.model.CreateConversationData
import com.fenlelia.messaging.core.common.data.utils.Mockable
import java.io.File
import java.util.UUID

/**
 * Stores a new outgoing message (text, files) in the conversation the request names, creating
 * the conversation first when createConversationData is given and none is stored.
 */
@Mockable
open class GenerateMessage(
    private val contentTypeProvider: ContentTypeProvider,
    private val insertMessageDAO: InsertMessageDAO,
    private val conversationAndPartnerGenerator: ConversationExtractor,
    private val generateNewMessageTimestampId: GenerateNewMessageTimestampId,
) {
    /**
     * Returns null, without inserting, when no conversation is found.
     */
    suspend fun execute(
        messageText: String,
        messageReplyId: String? = null,
        attachmentsFile: List<File>? = null,
        conversationRequest: ConversationRequest,
        createConversationData: CreateConversationData? = null,
        messageTemplateId: String? = null,
        messageMetadata: Map<String, String>? = null,
        sentWithSharingConfirmation: Boolean = false,
    ): MessageModel? {
        val conversation = conversationAndPartnerGenerator.execute(conversationRequest, createConversationData)
            ?: return null
        return insertMessageDAO.execute(
            generateMessage(messageText, messageReplyId, generateAttachments(attachmentsFile), conversation.id).apply {
                // The template a message was sent from and its metadata go to the server with the
                // message's type attributes.
                val extraAttributes = messageMetadata.orEmpty() +
                    listOfNotNull(messageTemplateId?.let { MESSAGE_TEMPLATE_ID to it })
                if (extraAttributes.isNotEmpty()) {
                    typeAttributes = typeAttributes.orEmpty() + extraAttributes
                }
                this.sentWithSharingConfirmation = sentWithSharingConfirmation
            }
        )
    }

    internal suspend fun generateMessage(
        message: String,
        messageReplyId: String?,
        attachments: List<AttachmentModel>?,
        conversation: Long,
    ): MessageModel {
        // Any attachment list makes the type IMAGE or FILE, judged only by the first attachment.
        val type = attachments?.let {
            if (contentTypeProvider.isImage(it.firstOrNull()?.contentType)) "IMAGE" else "FILE"
        } ?: "TEXT"

        // Outgoing message in the created state; every call gets a fresh client id.
        return MessageModel(
            timestampFromMessageServerId = generateNewMessageTimestampId.execute(conversation),
            isDirectionIn = false,
            text = message,
            type = type,
            typeAttributes = messageReplyId?.let { mapOf(MESSAGE_REPLY_ID to it) },
            attachments = attachments,
            status = STATUS_CREATED,
            conversation = conversation,
            clientId = UUID.randomUUID().toString(),
        )
    }

    /**
     * Each file gets a random id and a content type taken from the extension of its path.
     */
    private fun generateAttachments(files: List<File>?): List<AttachmentModel>? = files?.map {
        AttachmentModel(
            id = UUID.randomUUID().toString(),
            contentType = contentTypeProvider.getMimeTypeFromExtension(it.path),
            localPath = it.path,
        )
    }

    private companion object {
        const val STATUS_CREATED = 5
        const val MESSAGE_REPLY_ID = "messageReplyId"
        const val MESSAGE_TEMPLATE_ID = "messageTemplateId"
    }
}
