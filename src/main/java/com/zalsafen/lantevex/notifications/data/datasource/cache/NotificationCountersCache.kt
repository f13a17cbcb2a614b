/*
 * Declares suspending storage for the user, unread-message and match notification counters, plus
 * the newsfeed's latest date kept as a string; where values persist is left to implementations.
 */
package com.zalsafen.lantevex.notifications.data.datasource.cache

interface NotificationCountersCache {
    suspend fun saveUserNotificationCounter(counter: Int)
    suspend fun getUserNotificationCounter(): Int
    suspend fun saveUnreadMessagesNotificationCounter(counter: Int)
    suspend fun getUnreadNotificationCounter(): Int
    suspend fun saveMatchNotificationCounter(counter: Int)
    suspend fun getMatchNotificationCounter(): Int
    suspend fun decreaseMatchesNotificationCounter(counter: Int)
    suspend fun saveNewsfeedLatestDate(lastDate: String)
    suspend fun getNewsfeedLatestDate(): String
}
