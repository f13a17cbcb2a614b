/*
 * Reads the stored count of new alert matches from the notification counters repository, through
 * the base use case's execute, without changing it.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

class GetMatchNotificationsCounterUseCase(
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    suspend fun getMatchNotificationsCounter(): Int = execute {
        notificationCountersRepository.getMatchesNotificationCounter()
    }
}
