package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

/**
 * Keeps the date of the newest news-feed item the user has seen (an ISO-8601 instant).
 */
class SaveNewsFeedLatestDateUseCase(
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    suspend fun saveNewsFeedLatestDateUseCase(lastDate: String) = execute {
        notificationCountersRepository.saveNewsFeedLatestDate(lastDate)
    }
}
