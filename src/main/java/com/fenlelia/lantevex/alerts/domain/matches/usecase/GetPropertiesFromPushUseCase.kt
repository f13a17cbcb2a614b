/*
 * Loads property data for a caller-given list of ids and transaction type on behalf of the stored
 * user, returning the repository result without post-processing.
 */
package com.fenlelia.lantevex.alerts.domain.matches.usecase

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

class GetPropertiesFromPushUseCase(
    private val userDataRepository: UserDataRepository,
    private val propertiesRepository: PropertiesRepository
) : UseCase() {

    suspend fun execute(
        propertiesId: List<String>,
        transactionType: TransactionType
    ): PropertiesDomainModel = execute {
        // This is the same lookup GetMatchedPropertiesUseCase makes, but here the caller chooses
        // the ids and transaction type instead of deriving them from a match record, and no match
        // type is attached.
        propertiesRepository.getPropertiesFromIds(
            userId = userDataRepository.getUserIdOrDefault(),
            transactionType = transactionType,
            ids = propertiesId
        )
    }
}
