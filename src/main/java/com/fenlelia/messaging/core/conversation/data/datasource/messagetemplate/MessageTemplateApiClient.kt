/*
 * Fetches message templates for a user and item from the REST service and builds a MessageTemplate
 * from each result. Request fields go through as query values, except that category IDs are joined
 * into one string, language is sent as locale and templateId is sent as clickedId. Each result's
 * type passes through the type mapper.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.messagetemplate

import com.fenlelia.messaging.core.conversation.data.datasource.mapper.MessageTemplateTypeApiMapper
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplate
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplateRequest

class MessageTemplateApiClient(
    private val messageTemplateApiRest: MessageTemplateApiRest,
    private val messageTemplateTypeApiMapper: MessageTemplateTypeApiMapper,
) {
    suspend fun getMessageTemplateList(
        userId: String,
        messageTemplateRequest: MessageTemplateRequest,
    ): List<MessageTemplate> {
        return messageTemplateApiRest.getMessageTemplateList(
            userId = userId,
            itemId = messageTemplateRequest.itemId,
            itemType = messageTemplateRequest.itemType,
            partnerId = messageTemplateRequest.partnerId,
            conversationId = messageTemplateRequest.conversationId,
            messageId = messageTemplateRequest.messageId,
            itemCategoryIds = messageTemplateRequest.itemCategoryIds?.joinToString(CATEGORY_IDS_QUERY_SEPARATOR),
            itemOwnerId = messageTemplateRequest.itemOwnerId,
            itemOwnerType = messageTemplateRequest.itemOwnerType,
            locale = messageTemplateRequest.language,
            clickedId = messageTemplateRequest.templateId,
        ).results?.mapIndexed { index, result ->
            MessageTemplate(
                id = result.id,
                text = result.text,
                type = messageTemplateTypeApiMapper.execute(result.type),
                trackingData = result.trackingData,
                analyzedMessageId = messageTemplateRequest.messageId,
                position = index,
            )
        } ?: emptyList()
    }
}
