/*
 * Passes reads and writes of the badge counters and the news-feed date straight to
 * NotificationCountersCache. Its only logic of its own is one bridge to RxJava. The suspend
 * methods must be called from a coroutine, while updateMatchesNotificationCounter serves RxJava
 * callers by wrapping the same save in a Single.
 */
package com.zalsafen.lantevex.notifications.data.repository

import com.zalsafen.lantevex.notifications.data.datasource.cache.NotificationCountersCache
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle

/**
 * The badge counters (alert matches, unread messages, user notifications) and the date of the
 * newest news-feed item seen, kept in the notification counters cache.
 */
open class NotificationCountersRepository(
    private val notificationCountersCache: NotificationCountersCache
) {

    suspend fun saveMatchesNotificationCounter(numberOfCounter: Int) =
        notificationCountersCache.saveMatchNotificationCounter(numberOfCounter)

    suspend fun getMatchesNotificationCounter(): Int =
        notificationCountersCache.getMatchNotificationCounter()

    /**
     * The amount is passed through unchanged, and the cache does the decrease.
     */
    suspend fun decreaseMatchesNotificationCounter(numberOfCounter: Int) =
        notificationCountersCache.decreaseMatchesNotificationCounter(numberOfCounter)

    /**
     * Saves the matches counter and emits it.
     */
    fun updateMatchesNotificationCounter(numberOfCounter: Int): Single<Int> = rxSingle {
        notificationCountersCache.saveMatchNotificationCounter(numberOfCounter)
        numberOfCounter
    }

    suspend fun saveUnreadMessagesNotificationCounter(numberOfCounter: Int) =
        notificationCountersCache.saveUnreadMessagesNotificationCounter(numberOfCounter)

    suspend fun getUnreadMessagesNotificationCounter(): Int =
        notificationCountersCache.getUnreadNotificationCounter()

    suspend fun saveUserNotificationCounter(numberOfCounter: Int) =
        notificationCountersCache.saveUserNotificationCounter(numberOfCounter)

    suspend fun getUserNotificationCounter(): Int =
        notificationCountersCache.getUserNotificationCounter()

    /**
     * The date is stored as the string given, without parsing.
     */
    suspend fun saveNewsFeedLatestDate(lastDate: String) =
        notificationCountersCache.saveNewsfeedLatestDate(lastDate)

    suspend fun getNewsFeedLatestDate(): String =
        notificationCountersCache.getNewsfeedLatestDate()
}
