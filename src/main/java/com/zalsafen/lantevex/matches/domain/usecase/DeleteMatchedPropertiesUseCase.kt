/*
 * Deletes every match of one saved search and returns the count the repository reports for that
 * delete, after lowering the matches notification counter by that same count.
 */
package com.zalsafen.lantevex.matches.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

class DeleteMatchedPropertiesUseCase(
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    suspend fun deleteMatchedProperties(
        savedSearchId: String
    ): Int {
        return execute {

            val notSeenItemsRemoved = matchedPropertiesRepository.deleteMatchedProperties(
                savedSearchId = savedSearchId
            )

            // This runs after the delete, so the counter drops only by what was actually removed:
            // 3 reported means a decrease of 3.
            notificationCountersRepository.decreaseMatchesNotificationCounter(notSeenItemsRemoved)

            notSeenItemsRemoved
        }
    }
}
