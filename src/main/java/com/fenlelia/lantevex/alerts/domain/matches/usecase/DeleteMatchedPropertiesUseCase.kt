/*
 * Deletes every matched property of one saved search and then lowers the matches notification
 * counter by the number of rows the repository reports removed. It returns that same count.
 */
package com.fenlelia.lantevex.alerts.domain.matches.usecase

import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

class DeleteMatchedPropertiesUseCase(
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    suspend fun deleteMatchedProperties(savedSearchId: String) = execute {
        val deletedMatchedPropertiesCount = matchedPropertiesRepository.deleteMatchedProperties(savedSearchId)
        // Runs after the delete so the counter drops by the real count. A count of 0 is still
        // passed on unchanged.
        notificationCountersRepository.decreaseMatchesNotificationCounter(
            deletedMatchedPropertiesCount
        )
        deletedMatchedPropertiesCount
    }
}
