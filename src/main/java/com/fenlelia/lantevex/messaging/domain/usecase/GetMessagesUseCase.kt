/*
 * Fetches messages for a list of ids through GetMessagesRepository inside the inherited execute
 * wrapper, turning any failure into an empty list.
 */
package com.fenlelia.lantevex.messaging.domain.usecase

import com.fenlelia.lantevex.messaging.domain.model.MessageDomainModel
import com.fenlelia.lantevex.messaging.domain.repository.GetMessagesRepository
import com.fenlelia.realestate.domain.UseCase

class GetMessagesUseCase(
    private val getMessagesRepository: GetMessagesRepository,
) : UseCase() {

    suspend fun getMessages(ids: List<String>): List<MessageDomainModel> {
        return execute {
            // Ids are joined with commas, so ["a","b"] becomes "a,b"; a NoMessagesFound result
            // folds to emptyList.
            getMessagesRepository.getMessages(ids.filterNotNull().joinToString(","))
                .fold({ emptyList() }, { res -> res })
        }
    }
}
