/*
 * Clears the unread-messages counter by saving zero in the notification counters repository; this
 * class only resets it and never counts up.
 */
package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

class SaveUnreadMessagesCounterUseCase(
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    suspend fun resetUnreadMessagesCounter() = execute {
        notificationCountersRepository.saveUnreadMessagesNotificationCounter(0)
    }
}
