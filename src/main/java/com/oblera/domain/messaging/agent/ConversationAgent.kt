/*
 * Passes conversation reads straight to the repository, with Optional expressing a missing
 * conversation. Lookups go by request or by local id; Flowable variants give a stream, the Single
 * variant one result.
 */
package com.oblera.domain.messaging.agent

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.repositories.repository.ConversationRepository
import com.oblera.domain.messaging.repositories.source.ConversationRequest
import io.reactivex.Flowable
import io.reactivex.Single

internal class ConversationAgent(
    private val repository: ConversationRepository
) {
    fun getConversationFromDatabase(request: ConversationRequest): Flowable<Optional<ConversationModel>> =
        repository.getConversationFromDatabase(request)

    /**
     * Looks up by the local numeric id rather than by a request.
     */
    fun getConversationFromDatabase(localConversationId: Long): Flowable<Optional<ConversationModel>> =
        repository.getConversationFromDatabase(localConversationId)

    fun getConversationSingleFromDatabase(request: ConversationRequest): Single<Optional<ConversationModel>> =
        repository.getConversationSingleFromDatabase(request)
}
