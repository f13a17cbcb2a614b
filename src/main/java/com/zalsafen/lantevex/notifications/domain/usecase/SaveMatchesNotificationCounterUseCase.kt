/*
 * Writes the new-matches counter in the notification counters repository: each alert push adds one
 * to the stored value, and resetMatchesCounter sets it back to zero.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

class SaveMatchesNotificationCounterUseCase(
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    /**
     * One more new match (an alert push arrived); returns the new counter.
     */
    suspend fun increaseNotificationCounter(): Int = execute {
        // Example: a stored 4 becomes 5, which is saved and then returned.
        val counter = notificationCountersRepository.getMatchesNotificationCounter() + 1
        notificationCountersRepository.saveMatchesNotificationCounter(counter)
        counter
    }

    suspend fun resetMatchesCounter() = execute {
        notificationCountersRepository.saveMatchesNotificationCounter(0)
    }
}
