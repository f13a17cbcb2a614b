/*
 * Turns a MessageModel into a reply body for the server. The private constructor is reached only
 * through the secondary one, which fills every field from the model.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message.request

import com.fenlelia.messaging.core.conversation.data.datasource.dao.model.MessageModel
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTypeMapper
class ReplyMessageApiRequest private constructor(
        val text: String?,
        val attachments: List<MessageAttachmentApiRequest>?,
        val type: String,
        val typeAttributes: Map<String, String>?,
        val clientMessageId: String?
) {

    /**
     * Attachments lacking a remote path or content type are dropped; for example, two attachments,
     * one with a null path, yield one entry. An empty typeAttributes map becomes null.
     */
    constructor(
            message: MessageModel,
            mapper: MessageTypeMapper = MessageTypeMapper()) : this(
            text = message.text,
            attachments = message.attachments
                    ?.filter { it.remotePath != null && it.contentType != null }
                    ?.map { MessageAttachmentApiRequest(it.remotePath!!, it.contentType!!) },
            type = mapper.executeInternalToServer(message.type),
            typeAttributes = message.typeAttributes?.takeIf { it.isNotEmpty() },
            clientMessageId = message.clientId
    )
}
