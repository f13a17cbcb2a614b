/*
 * Loads one property when a push notification is opened, identified by its id and transaction
 * type. It first reads the user id from the user data repository, using its default when none is
 * set, then asks the properties repository for the property with that user id. Both calls run
 * inside the base UseCase execute block.
 */
package com.fenlelia.lantevex.alerts.domain.matches.usecase

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.TransactionType
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.data.repository.PropertiesRepository
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

class GetPropertyFromPushUseCase(
    private val userDataRepository: UserDataRepository,
    private val propertiesRepository: PropertiesRepository
) : UseCase() {

    suspend fun execute(
        propertyId: String,
        transactionType: TransactionType
    ): PropertyItemDomainModel = execute {
        val userId = userDataRepository.getUserIdOrDefault()
        propertiesRepository.getPropertyFromId(userId, transactionType, propertyId)
    }
}
