/*
 * Creates an outgoing message and stores it in the conversation that ConversationExtractor
 * resolves from a request. executeSingle does this reactively and execute does it as a blocking
 * call. Both paths resolve the conversation first, turn any files into attachment models, build
 * the message with generateMessage and hand it to InsertMessageDAO. generateMessage picks the
 * message type from the attachments and the template id, and gives each message a new timestamp id
 * and client id.
 */
package com.oblera.domain.messaging.actions

import com.oblera.domain.messaging.action.ConversationExtractor
import com.oblera.domain.messaging.action.GenerateNewMessageTimestampId
import com.oblera.domain.messaging.attachment.ContentTypeProvider
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.message.InsertMessageDAO
import com.oblera.domain.messaging.database.model.AttachmentModel
import com.oblera.domain.messaging.database.model.MessageModel
import com.oblera.domain.messaging.model.CreateConversationData
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.Single

import java.io.File
import java.util.UUID

@Mockable
open class GenerateMessage(
    private val contentTypeProvider: ContentTypeProvider,
    private val insertMessageDAO: InsertMessageDAO,
    private val conversationExtractor: ConversationExtractor,
    private val generateNewMessageTimestampId: GenerateNewMessageTimestampId
) {
    /**
     * Shortcut for a plain message to a conversation id, with no template and no conversation
     * creation data.
     */
    fun executeSingle(
        messageText: String,
        files: List<File>?,
        conversationId: String
    ) = executeSingle(
        messageText,
        null,
        files,
        ConversationRequest(conversationId),
        null
    )

    fun executeSingle(
        messageText: String,
        templateId: String?,
        files: List<File>?,
        request: ConversationRequest,
        createConversationData: CreateConversationData?
    ): Single<Optional<MessageModel>> {
        // The insert is built only inside the callback given to the extracted conversation
        // optional, and it uses the conversation's local id.
        return conversationExtractor.executeSingle(
            request,
            createConversationData
        ).flatMap { optionalConversation ->
            optionalConversation.flatMapOptionalSingleIfPresent { conversation ->
                insertMessageDAO.executeSingle(
                    generateMessage(
                        messageText, templateId,
                        generateAttachments(files), conversation.id
                    )
                )
            }
        }
    }

    fun execute(
        messageText: String,
        templateId: String? = null,
        files: List<File>? = null,
        request: ConversationRequest,
        createConversationData: CreateConversationData? = null
    ): MessageModel? {
        // When the extractor returns null, nothing is inserted and null is returned.
        return conversationExtractor.execute(
            request,
            createConversationData
        )?.let { conversation ->
            insertMessageDAO.execute(
                generateMessage(
                    messageText, templateId,
                    generateAttachments(files), conversation.id
                )
            )
        }
    }

    internal fun generateMessage(
        message: String,
        templateId: String?,
        attachments: List<AttachmentModel>?,
        conversation: Long
    ): MessageModel {
        // Attachments take priority over the template. Any non-null list, even an empty one, gives
        // IMAGE or FILE, judged only by the first attachment's content type. Without attachments,
        // the type is TEMPLATE when templateId is set and TEXT otherwise.
        val type = attachments?.let {
            when {
                contentTypeProvider.isImage(it.firstOrNull()?.contentType) -> "IMAGE"
                else -> "FILE"
            }
        } ?: when (templateId) {
            null -> "TEXT"
            else -> "TEMPLATE"
        }

        // Metadata stays null unless a template id is given.
        val mapTemplateIdToMetadata = templateId?.let { mapOf("templateId" to it) }

        // Outgoing messages get isDirectionIn false and a new random clientMessageId on each call.
        return MessageModel(
            localTimestampId = generateNewMessageTimestampId.execute(conversation),
            isDirectionIn = false,
            message = message,
            type = type,
            metadata = mapTemplateIdToMetadata,
            attachments = attachments,
            deliveryStatus = 5,
            conversation = conversation,
            clientMessageId = UUID.randomUUID().toString()
        )
    }

    /**
     * Null files give null attachments, which sends generateMessage to the TEXT or TEMPLATE
     * branch. Each file gets a random local id and a MIME type looked up from its path, with no
     * download URL.
     */
    private fun generateAttachments(files: List<File>?): List<AttachmentModel>? = files?.map {
        AttachmentModel(
            localId = UUID.randomUUID().toString(),
            fileOnDevice = it,
            contentType = contentTypeProvider.getMimeTypeFromExtension(it.path),
            downloadedUrl = null
        )
    }
}
