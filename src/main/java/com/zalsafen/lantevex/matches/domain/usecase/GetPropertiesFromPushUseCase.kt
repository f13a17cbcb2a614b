/*
 * Fetches full property items for a list of ids under one transaction type, using the stored user
 * id or its default. The ids and the type are passed straight to the properties repository inside
 * the inherited execute block.
 */
package com.zalsafen.lantevex.matches.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.data.datasource.api.model.TransactionType
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

class GetPropertiesFromPushUseCase(
    private val userDataRepository: UserDataRepository,
    private val propertiesRepository: PropertiesRepository
) : UseCase() {

    suspend fun execute(propertiesId: List<String>, transactionType: TransactionType): PropertiesDomainModel =
        execute {
            // The user id is resolved on every call rather than held, so a change of user is
            // picked up.
            val userId = userDataRepository.getUserIdOrDefault()
            propertiesRepository.getPropertiesFromIds(userId, transactionType, propertiesId)
        }
}
