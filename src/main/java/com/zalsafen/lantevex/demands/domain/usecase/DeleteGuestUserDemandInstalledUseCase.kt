/*
 * Removes the guest demand tied to the device token and then zeroes the matches notification
 * counter, both inside execute. It implements DeleteGuestUserDemandUseCase, so callers can hold
 * the interface.
 */
package com.zalsafen.lantevex.demands.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.demands.data.repository.DemandsRepository
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

class DeleteGuestUserDemandInstalledUseCase(
    private val demandsRepository: DemandsRepository,
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase(),
    DeleteGuestUserDemandUseCase {

    override suspend fun deleteGuestUserDemandByDeviceToken() {
        execute {
            demandsRepository.deleteGuestDemandByDeviceToken()
            // The counter reset comes after the deletion inside the same execute block.
            notificationCountersRepository.saveMatchesNotificationCounter(0)
        }
    }
}
