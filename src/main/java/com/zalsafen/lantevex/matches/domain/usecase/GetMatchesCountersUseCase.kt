/*
 * Reads the matches counter and, when it is not null, saves it as the matches notification counter
 * before returning it. A null counter skips the save and is returned unchanged.
 */
package com.zalsafen.lantevex.matches.domain.usecase

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository

@OpenClassOnDebug
class GetMatchesCountersUseCase(
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    suspend fun getCounters(): Int? =
        execute {
            // apply returns the counter itself, so the saved value and the returned value are the
            // same Int.
            matchedPropertiesRepository.getCounters()?.apply {
                notificationCountersRepository.saveMatchesNotificationCounter(this)
            }
        }
}
