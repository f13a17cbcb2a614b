/*
 * Deletes one saved demand and then brings the matches notification counter into line with it. The
 * path depends on the current user from GetUserService. For a guest, the demand is removed by id
 * and the counter is set to zero. For a logged-in user, the mapper builds a delete request
 * carrying the user id, the repository deletes the demand, the demand's matched properties are
 * removed, and the counter is re-read from the matched-properties store. All steps run inside the
 * inherited execute block.
 */
package com.zalsafen.lantevex.demands.domain.usecase

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.demands.data.repository.DemandsRepository
import com.zalsafen.lantevex.demands.domain.model.request.mapper.DeleteDemandsDomainRequestMapper
import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import com.zalsafen.lantevex.user.domain.model.UserGuest
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.service.GetUserService

@OpenClassOnDebug
class DeleteDemandUseCase(
    private val userService: GetUserService,
    private val demandsRepository: DemandsRepository,
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val deleteDemandsDomainRequestModelMapper: DeleteDemandsDomainRequestMapper,
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    suspend fun deleteDemand(demandId: String) {
        execute {
            // Only the two user types below lead to any deletion.
            when (val user = userService.getUser()) {
                is UserGuest -> {
                    demandsRepository.deleteGuestDemandById(demandId)
                    // Guest counters are zeroed directly instead of being recomputed from stored
                    // matches.
                    notificationCountersRepository.saveMatchesNotificationCounter(0)
                }
                is UserLogged -> {
                    val domainModel = deleteDemandsDomainRequestModelMapper.map(
                        value = demandId,
                        userId = user.userId
                    )
                    demandsRepository.deleteDemand(domainModel)
                    // Matched properties go before the counter refresh, so the counter read next
                    // no longer includes this demand's matches.
                    matchedPropertiesRepository.deleteMatchedProperties(demandId)
                    updateMatchesNotificationsCounter()
                }
            }
        }
    }

    private suspend fun updateMatchesNotificationsCounter() {
        val counter = matchedPropertiesRepository.getCounters()
        // A missing counter is stored as 0, so the saved value is never null.
        if (counter != null) {
            notificationCountersRepository.saveMatchesNotificationCounter(counter)
        } else {
            notificationCountersRepository.saveMatchesNotificationCounter(0)
        }
    }
}
