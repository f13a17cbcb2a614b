package com.zalsafen.lantevex.notifications.domain.usecase

import com.fenlelia.lantevex.newsfeed.domain.repository.NewsFeedRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetLatestSearchesUseCase
import com.zalsafen.lantevex.filter.domain.model.PageSize
import com.zalsafen.lantevex.notifications.data.repository.NotificationCountersRepository
import java.time.Instant

/**
 * True when the news feed of the user's latest searches holds an ad newer than the newest one the
 * user has seen (the date the news feed screen saves). No searches, no ads, an unreadable date or
 * a failing request give false.
 */
class GetNewsFeedNotificationsBadgeUseCase(
    private val getLatestSearchesUseCase: GetLatestSearchesUseCase,
    private val newsFeedRepository: NewsFeedRepository,
    private val notificationCountersRepository: NotificationCountersRepository
) : UseCase() {

    suspend fun getNewsFeedNotificationsBadge(): Boolean = execute {
        val searches = getLatestSearchesUseCase.getLastSearches(PageSize(LATEST_SEARCHES_LIMIT))
        if (searches.isEmpty()) return@execute false
        val newest = runCatching { newsFeedRepository.getNewsFeedRepository(searches) }
            .getOrNull()?.ads?.firstOrNull()?.creationDate?.toInstantOrNull()
            ?: return@execute false
        val seen = notificationCountersRepository.getNewsFeedLatestDate().toInstantOrNull()
            ?: return@execute false
        newest.isAfter(seen)
    }

    private fun String.toInstantOrNull(): Instant? =
        runCatching { Instant.parse(if (endsWith("Z")) this else "${this}Z") }.getOrNull()

    private companion object {
        // The same number of searches the news feed screen asks its ads for.
        const val LATEST_SEARCHES_LIMIT = 2
    }
}
