/*
 * Changes the user notifications counter in the repository: increaseNotificationCounter adds a
 * given amount to the stored value and saves it, and resetNotificationCounter saves zero.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

class SaveUserNotificationCounterUseCase(
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    /**
     * Adds [increment] to the user notifications counter; returns the new counter.
     */
    suspend fun increaseNotificationCounter(increment: Int): Int = execute {
        // Example: a stored 3 with an increment of 2 saves and returns 5.
        val counter = notificationCountersRepository.getUserNotificationCounter() + increment
        notificationCountersRepository.saveUserNotificationCounter(counter)
        counter
    }

    suspend fun resetNotificationCounter() = execute {
        notificationCountersRepository.saveUserNotificationCounter(0)
    }
}
