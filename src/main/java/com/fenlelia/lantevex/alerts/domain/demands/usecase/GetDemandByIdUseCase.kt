/*
 * Loads one saved demand for the current user inside the base use case's execute wrapper: it reads
 * the user id, asks the demands repository for that id and saved search id, and converts the
 * record to a domain model.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.model.DemandDomainModel
import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

@OpenClassOnDebug
class GetDemandByIdUseCase(
    private val demandsRepository: DemandsRepository,
    private val userDataRepository: UserDataRepository
) : UseCase() {

    /**
     * Any failure but cancellation, including the user id lookup, is logged and rethrown as
     * UpdateDemandError.Unexpected, so callers never see the original cause.
     */
    suspend fun getDemandByIdOrThrow(savedSearchId: String): DemandDomainModel = execute {
        try {
            val userLogged = getUserId()
            // The !! turns a null result from the repository into an exception, which the catch
            // below reports the same way as any other failure.
            demandsRepository
                .getDemandById(userLogged, savedSearchId)!!
                .toDemandDomainModel()
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the Throwable catch so coroutine cancellation is not
            // swallowed.
            throw e
        } catch (e: Throwable) {
            Timber.d("Demand with id $savedSearchId not found")
            throw UpdateDemandError.Unexpected
        }
    }

    private suspend fun getUserId() = userDataRepository.getUserIdOrDefault()
}
