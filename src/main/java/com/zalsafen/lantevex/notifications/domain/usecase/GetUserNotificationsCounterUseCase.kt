/*
 * Returns the stored user notifications counter from the notification counters repository, run
 * through the base use case's execute, without changing it.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

class GetUserNotificationsCounterUseCase(
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    suspend fun getUserNotificationsCounter(): Int = execute {
        notificationCountersRepository.getUserNotificationCounter()
    }
}
