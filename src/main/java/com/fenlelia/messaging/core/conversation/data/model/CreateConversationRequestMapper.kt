package com.fenlelia.messaging.core.conversation.data.model

import com.fenlelia.messaging.core.conversation.data.datasource.dto.CreateConversationDTO
import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTypeMapper
import com.fenlelia.messaging.core.inbox.data.datasource.request.CreateConversationMessageApiRequest
import com.fenlelia.messaging.core.inbox.data.datasource.request.CreateConversationRequest

/**
 * The API request that opens a conversation on an item with its first message.
 */
class CreateConversationRequestMapper(private val messageTypeMapper: MessageTypeMapper) {

    fun apply(dto: CreateConversationDTO): CreateConversationRequest = CreateConversationRequest(
        itemId = dto.itemId,
        itemType = dto.itemType,
        partnerId = dto.partnerId,
        subject = dto.subject,
        message = CreateConversationMessageApiRequest(
            type = messageTypeMapper.executeInternalToServer(dto.message.type),
            clientMessageId = dto.message.clientId.orEmpty(),
            text = dto.message.text,
            typeAttributes = dto.message.typeAttributes,
            attachmentsModel = dto.message.attachments,
        ),
    )
}
