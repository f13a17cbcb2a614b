/*
 * Deletes the guest demand found by the device token, so no demand id is needed. It then sets the
 * matches notification counter to zero, and both steps run inside execute.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

class DeleteGuestUserDemandUseCase(
    private val demandsRepository: DemandsRepository,
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    suspend fun deleteGuestUserDemandByDeviceToken() {
        execute {
            demandsRepository.deleteGuestDemandByDeviceToken()
            // This runs after the delete, in the same order as the guest branch of
            // DeleteDemandUseCase.
            notificationCountersRepository.saveMatchesNotificationCounter(numberOfCounter = 0)
        }
    }
}
