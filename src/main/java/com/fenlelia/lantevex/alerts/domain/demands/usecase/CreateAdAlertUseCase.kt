/*
 * Creates an alert for one property for the current user and reports the outcome as an Either
 * instead of throwing.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import arrow.core.Either
import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

class CreateAdAlertUseCase(
    private val userDataRepository: UserDataRepository,
    private val demandsRepository: DemandsRepository
) : UseCase() {

    suspend fun createAdAlert(propertyKeyDomainModel: PropertyKeyDomainModel): Either<AddAdAlertError, Unit> =
        execute {
            val userUuid = userDataRepository.getUserIdOrDefault()
            // An empty id from getUserIdOrDefault is treated as no logged user, so the repository
            // is skipped.
            if (userUuid.isNotEmpty()) {
                // Only the side of the repository result matters; any Left detail is dropped and
                // replaced with CannotAddAdAlert.
                when (demandsRepository.addDemand(userUuid, propertyKeyDomainModel)) {
                    is Either.Right -> Either.Right(Unit)
                    is Either.Left -> Either.Left(AddAdAlertError.CannotAddAdAlert)
                }
            } else {
                Either.Left(AddAdAlertError.UserNotLogged)
            }
        }
}
