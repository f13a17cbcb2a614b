/*
 * Clears one saved search's matched counters and resets the stored matches notification counter to
 * 0. It then returns the repository's current counters as an RxJava Maybe.
 */
package com.zalsafen.lantevex.matches.domain.usecase

import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.rx3.rxMaybe

class DeleteMatchedCountersUseCase (
    private val matchedPropertiesRepository: MatchedPropertiesRepository,
    private val notificationCountersRepository: NotificationCountersRepository
) {
    /**
     * rxMaybe runs these calls in order inside a coroutine. A null result completes the Maybe
     * empty.
     */
    fun deleteCounters(savedSearchId: String): Maybe<Int> = rxMaybe {
        matchedPropertiesRepository.deleteCounters(savedSearchId)
        notificationCountersRepository.saveMatchesNotificationCounter(0)
        matchedPropertiesRepository.getCounters()
    }

}
