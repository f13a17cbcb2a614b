/*
 * Deletes one matched property of a saved search and, on success, lowers the matches notification
 * counter by the amount the repository returns. A failed delete is passed through unchanged as the
 * Left error, and the counter is left alone. Success yields Right(Unit).
 */
package com.zalsafen.lantevex.matches.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.matches.data.throwable.NoSingleMatchedPropertyDeleteThrowable
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

class DeleteSingleMatchedPropertyUseCase(
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    suspend fun decreaseMatchedProperties(
        savedSearchId: String,
        propertyId: String
    ): Either<NoSingleMatchedPropertyDeleteThrowable, Unit> {
        return execute {

            matchedPropertiesRepository
                .deleteSingleMatchedProperty(savedSearchId, propertyId)
                .fold(
                    { it.left() },
                    {
                        // The Right value is converted with toInt before the decrease, so a
                        // returned 1 lowers the counter by 1.
                        notificationCountersRepository
                            .decreaseMatchesNotificationCounter(it.toInt())

                        Unit.right()
                    }
                )
        }
    }

}
