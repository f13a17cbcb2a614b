/*
 * Fetches the matches counter and, when it is non-null, saves it through the notification counters
 * repository before returning it to the caller.
 */
package com.fenlelia.lantevex.alerts.domain.matches.usecase

import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

@OpenClassOnDebug
class GetMatchesCountersUseCase(
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    suspend fun getCounters(): Int? = execute {
        // apply returns the same Int, so the saved and returned values match; a null counter skips
        // saving and is returned as null.
        matchedPropertiesRepository.getCounters()?.apply {
            notificationCountersRepository.saveMatchesNotificationCounter(this)
        }
    }
}
