/*
 * Loads message templates through the shared repository pattern over an ordered list of template
 * sources. Its callback stores each fetched list under the request's item id, item type and
 * partner id. The secondary constructor builds that list with the database source first and the
 * API client second. The returned Single maps to true whenever the query emits, so callers learn
 * only of completion or error.
 */
package com.oblera.domain.messaging.repositories.repository

import com.oblera.domain.messaging.base.MessagingRepositoryPattern
import com.oblera.domain.messaging.model.MessageTemplateRequest
import com.oblera.domain.messaging.repositories.source.messagetemplate.MessageTemplateDataSource

import io.reactivex.Single

class MessageTemplateRepository(
    dataSources: List<MessageTemplateDataSource>,
    private val repositoryPattern: MessagingRepositoryPattern
) {

    private val dataSources: List<MessageTemplateDataSource> = dataSources

    //First is the cache, second is the api client
    constructor(
        databaseSource: MessageTemplateDataSource,
        messageTemplateApiClient: MessageTemplateDataSource,
        repositoryPattern: MessagingRepositoryPattern
    ) : this(
        listOf(
            databaseSource,
            messageTemplateApiClient
        ),
        repositoryPattern
    )

    fun getMessageTemplateList(
        userId: String,
        messageTemplateRequest: MessageTemplateRequest
    ): Single<Boolean> {
        // itemId, itemType and partnerId come from the same request used for the fetch, so stored
        // templates line up with what was asked for.
        return repositoryPattern.executeSingleQuery(
            dataSources,
            { it.getMessageTemplateList(userId, messageTemplateRequest) },
            { messageTemplateDataSource, body ->
                messageTemplateDataSource.populateMessageTemplateList(
                    body,
                    messageTemplateRequest.itemId,
                    messageTemplateRequest.itemType,
                    messageTemplateRequest.partnerId
                )
            }
        ).map {
            // The fetched body is dropped here; callers that need the templates have to read them
            // from a source after population.
            true
        }
    }

}
