/*
 * Deletes the alert demand stored for a guest user's device token, then resets the matches
 * notification counter to zero.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.demands.domain.usecase.DeleteGuestUserDemandUseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

class DeleteGuestUserDemandInstalledUseCase(
    private val demandsRepository: DemandsRepository,
    private val notificationCountersRepository: NotificationCountersRepository,
) : UseCase(), DeleteGuestUserDemandUseCase {

    override suspend fun deleteGuestUserDemandByDeviceToken(): Unit = execute {
        demandsRepository.deleteGuestDemandByDeviceToken()
        // Runs only if the deletion returns without throwing, so a failed delete leaves the
        // counter unchanged.
        notificationCountersRepository.saveMatchesNotificationCounter(0)
    }
}
