/*
 * Implements the badge number by reading three counters from the notification counters repository
 * and adding them inside the base use case's execute.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

/**
 * The app icon's badge: new alert matches plus unread messages plus user notifications.
 */
class GetCountersInstalledUseCase(
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase(), GetCountersUseCase {

    override suspend fun getCounters(): Int = execute {
        // Example: 2 new matches, 3 unread messages and 1 user notification give a badge of 6.
        notificationCountersRepository.getMatchesNotificationCounter() +
            notificationCountersRepository.getUnreadMessagesNotificationCounter() +
            notificationCountersRepository.getUserNotificationCounter()
    }
}
