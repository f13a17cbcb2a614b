/*
 * Fetches message templates from the REST service and turns each raw result into a
 * MessageTemplate. The request's fields are passed by position, and each raw type string goes
 * through the type mapper. Every built template carries the request's messageId and its zero-based
 * position in the results.
 */
package com.oblera.domain.messaging.repositories.source.messagetemplate

import com.oblera.domain.messaging.model.MessageTemplate
import com.oblera.domain.messaging.model.MessageTemplateRequest
import com.oblera.domain.messaging.repositories.mapper.MessageTemplateTypeApiMapper

import io.reactivex.Observable

class MessageTemplateApiClient(
    private val messageTemplateApiRest: MessageTemplateApiRest,
    private val messageTemplateTypeApiMapper: MessageTemplateTypeApiMapper
) : MessageTemplateDataSource {

    /**
     * A null results list yields an empty list rather than an error.
     */
    override fun getMessageTemplateList(
        userId: String,
        messageTemplateRequest: MessageTemplateRequest
    ): Observable<List<MessageTemplate>> = run {
        // Category ids are joined with commas, so ["3","7"] becomes "3,7". A null list stays null,
        // and an empty list becomes an empty string.
        messageTemplateApiRest.getMessageTemplateList(
            userId,
            messageTemplateRequest.itemId,
            messageTemplateRequest.itemType,
            messageTemplateRequest.partnerId,
            messageTemplateRequest.conversationId,
            messageTemplateRequest.messageId,
            messageTemplateRequest.itemCategoryIds?.joinToString(","),
            messageTemplateRequest.itemOwnerId,
            messageTemplateRequest.itemOwnerType,
            messageTemplateRequest.language,
            messageTemplateRequest.templateId
        )
            .map { messageTemplateApiResult ->
                messageTemplateApiResult.results?.mapIndexed { index, messageTemplateApiResult ->
                    MessageTemplate(
                        messageTemplateApiResult.id,
                        messageTemplateApiResult.text,
                        messageTemplateTypeApiMapper.execute(
                            messageTemplateApiResult.type
                        ),
                        messageTemplateApiResult.trackingData,
                        messageTemplateRequest.messageId, index
                    )
                } ?: emptyList()
            }
    }
}
