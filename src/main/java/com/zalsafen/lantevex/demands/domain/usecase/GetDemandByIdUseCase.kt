/*
 * Loads one demand for the current user. It resolves the user id through UserDataRepository,
 * fetches the demand from DemandsRepository with that id, and converts the result with
 * toDemandDomainModel, all inside execute.
 */
package com.zalsafen.lantevex.demands.domain.usecase

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.demands.data.repository.DemandsRepository
import com.zalsafen.lantevex.demands.domain.model.DemandDomainModel
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

@OpenClassOnDebug
class GetDemandByIdUseCase(
    private val demandsRepository: DemandsRepository,
    private val userDataRepository: UserDataRepository
) : UseCase() {

    /**
     * The savedSearchId argument is sent to the repository as demandId.
     */
    suspend fun getDemandById(savedSearchId: String): DemandDomainModel =
        execute {
            demandsRepository
                .getDemandById(
                    userId = getUserId(),
                    demandId = savedSearchId
                ).toDemandDomainModel()
        }

    /**
     * Looked up again on every call, not cached.
     */
    private suspend fun getUserId() = userDataRepository.getUserIdOrDefault()
}
