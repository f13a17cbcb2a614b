/*
 * Clears the stored match counters for one saved search, then sets the matches notification
 * counter to the given value and emits that call's result.
 */
package com.zalsafen.lantevex.matches.domain.usecase

import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import io.reactivex.rxjava3.core.Single

class UpdateMatchedCountersUseCase constructor(
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val notificationCountersRepository: NotificationCountersRepository
) {
    fun updateCounters(savedSearchId: String, counter: Int): Single<Int> {
        // The counter update runs only after the deletion completes; a deletion error skips it.
        return matchedPropertiesRepository.deleteCounters(savedSearchId)
            .andThen(notificationCountersRepository.updateMatchesNotificationCounter(counter))
    }
}
