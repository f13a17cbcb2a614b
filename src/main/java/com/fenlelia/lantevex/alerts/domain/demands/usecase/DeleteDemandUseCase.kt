/*
 * Deletes one demand and then updates the stored matches notification counter, choosing the path
 * by the kind of user returned by the user service. A guest's demand is deleted by id and the
 * counter is set to zero. For a logged user, the demand id and user id are mapped into a delete
 * request, the demand's matched properties are removed, and the counter is recalculated.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.mapper.DeleteDemandsDomainRequestMapper
import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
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
            when (val user = userService.getUser()) {
                is UserGuest -> {
                    // A guest has no user id, so the delete goes through the id-only repository
                    // call and skips the mapper.
                    demandsRepository.deleteGuestDemandById(demandId)
                    notificationCountersRepository.saveMatchesNotificationCounter(numberOfCounter = 0)
                }

                is UserLogged -> {
                    val deleteDemandsDomainRequestModel =
                        deleteDemandsDomainRequestModelMapper.map(demandId, user.userId)
                    demandsRepository.deleteDemand(deleteDemandsDomainRequestModel)
                    // Matches are removed after the demand and before the counters are read, so
                    // the recalculated count leaves them out.
                    matchedPropertiesRepository.deleteMatchedProperties(demandId)
                    updateMatchesNotificationsCounter()
                }
            }
        }
    }

    /**
     * Reads the counter from the matches repository instead of zeroing it, because a logged user
     * may still have matches on other demands.
     */
    private suspend fun updateMatchesNotificationsCounter() {
        val counters = matchedPropertiesRepository.getCounters()
        // A null from getCounters falls back to zero, so a counter value is always written.
        if (counters != null) {
            notificationCountersRepository.saveMatchesNotificationCounter(numberOfCounter = counters)
        } else {
            notificationCountersRepository.saveMatchesNotificationCounter(numberOfCounter = 0)
        }
    }
}
