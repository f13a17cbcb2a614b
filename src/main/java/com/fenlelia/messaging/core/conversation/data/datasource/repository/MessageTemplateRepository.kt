/*
 * Fetches message templates from the API and stores them through the database source, together
 * with the request's item ID, item type and partner ID.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.repository

import com.fenlelia.messaging.core.conversation.data.datasource.message.DatabaseDataSource
import com.fenlelia.messaging.core.conversation.data.datasource.messagetemplate.MessageTemplateApiClient
import com.fenlelia.messaging.core.conversation.data.model.MessageTemplateRequest

class MessageTemplateRepository(
    private val databaseSource: DatabaseDataSource,
    private val apiClient: MessageTemplateApiClient,
) {
    suspend fun getMessageTemplateList(
        userId: String,
        templateRequest: MessageTemplateRequest,
    ): Boolean {
        // An empty list from the client is still stored; if the API call throws, storing is
        // skipped and the exception propagates, so true means both steps finished.
        val messageTemplateList = apiClient.getMessageTemplateList(userId, templateRequest)
        databaseSource.populateMessageTemplateList(
            messageTemplateList,
            templateRequest.itemId,
            templateRequest.itemType,
            templateRequest.partnerId,
        )
        return true
    }
}
