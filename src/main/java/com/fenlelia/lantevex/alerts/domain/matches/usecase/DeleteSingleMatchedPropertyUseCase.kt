/*
 * Deletes one matched property from a saved search. Only when the repository succeeds does it
 * lower the matches notification counter by the count returned.
 */
package com.fenlelia.lantevex.alerts.domain.matches.usecase

import arrow.core.Either
import com.fenlelia.lantevex.alerts.domain.matches.errors.NoSingleMatchedPropertyDeleteThrowable
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

class DeleteSingleMatchedPropertyUseCase(
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    suspend fun decreaseMatchedProperties(
        savedSearchId: String,
        propertyId: String
    ): Either<NoSingleMatchedPropertyDeleteThrowable, Unit> = execute {
        // A Left error passes through untouched and the counter is not changed. On the Right, the
        // count is used for the decrease and then replaced by Unit, so callers never see how many
        // rows went.
        matchedPropertiesRepository
            .deleteSingleMatchedProperty(savedSearchId, propertyId)
            .map { deletedMatchedPropertiesCount ->
                notificationCountersRepository.decreaseMatchesNotificationCounter(
                    deletedMatchedPropertiesCount
                )
            }
    }
}
