/*
 * Fetches a demand by its hash for the current user id, or the repository's default id, and maps
 * it to DemandDomainModel inside execute.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.model.DemandDomainModel
import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import timber.log.Timber

class GetSharedDemandUseCase(
    private val demandsRepository: DemandsRepository,
    private val userDataRepository: UserDataRepository
) : UseCase() {

    suspend fun getDemandOrThrow(hash: String): DemandDomainModel =
        execute {
            // A null result makes !! throw. Any NullPointerException raised in this block is
            // logged and rethrown as GetDemandError.NotFound.
            try {
                demandsRepository.getDemandByHash(getUserId(), hash)!!
                    .toDemandDomainModel()
            } catch (throwable: NullPointerException) {
                Timber.d("Demand with hash $hash not found")
                throw GetDemandError.NotFound
            }
        }

    private suspend fun getUserId() = userDataRepository.getUserIdOrDefault()
}
