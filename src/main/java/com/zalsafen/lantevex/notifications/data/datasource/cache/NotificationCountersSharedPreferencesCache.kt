/*
 * Keeps notification badge counters for matches, unread messages and user notifications, plus a
 * newsfeed date string, in one private SharedPreferences file. Every read and write runs on the IO
 * dispatcher through withContext. Counters that were never saved read as 0. Writes go through the
 * androidx edit helper, which applies asynchronously by default.
 */
package com.zalsafen.lantevex.notifications.data.datasource.cache

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import java.time.Instant
import kotlinx.coroutines.withContext
import kotlin.math.max

class NotificationCountersSharedPreferencesCache(private val context: Context) :
    NotificationCountersCache {

    /**
     * Returns 0 until a value has been saved under the matches key.
     */
    override suspend fun getMatchNotificationCounter(): Int {
        return withContext(DispatchersProvider.io) {
            notificationCountersPreferences.getInt(matchesCounterKey, 0)
        }
    }

    /**
     * Stores the value exactly as given, with no clamping, so a negative number is kept.
     */
    override suspend fun saveMatchNotificationCounter(counter: Int) {
        return withContext(DispatchersProvider.io) {
            notificationCountersPreferences.edit { putInt(matchesCounterKey, counter) }
        }
    }

    /**
     * Reads the current count, subtracts, and floors the result at zero. For example, a stored 3
     * with counter 5 saves 0, while a stored 7 with counter 2 saves 5.
     */
    override suspend fun decreaseMatchesNotificationCounter(counter: Int) {
        return withContext(DispatchersProvider.io) {
            notificationCountersPreferences.edit {
                putInt(matchesCounterKey, max(getMatchNotificationCounter() - counter, 0))
            }
        }
    }

    override suspend fun saveUnreadMessagesNotificationCounter(counter: Int) {
        return withContext(DispatchersProvider.io) {
            notificationCountersPreferences.edit {
                putInt(unreadMessagesCounterKey, counter)
            }
        }
    }

    override suspend fun getUnreadNotificationCounter(): Int {
        return withContext(DispatchersProvider.io) {
            notificationCountersPreferences.getInt(unreadMessagesCounterKey, 0)
        }
    }

    override suspend fun getUserNotificationCounter(): Int {
        return withContext(DispatchersProvider.io) {
            notificationCountersPreferences.getInt(userNotificationsCounterKey, 0)
        }
    }

    override suspend fun saveUserNotificationCounter(counter: Int) {
        return withContext(DispatchersProvider.io) {
            notificationCountersPreferences.edit { putInt(userNotificationsCounterKey, counter) }
        }
    }

    /**
     * When nothing is stored, returns the current instant as an ISO-8601 string, so callers always
     * receive a date string.
     */
    override suspend fun getNewsfeedLatestDate(): String {
        return withContext(DispatchersProvider.io) {
            // A stored "Z" is treated as no date; fall back to the current instant
            notificationCountersPreferences.getString(newsfeedLastDateKey, null)
                ?.takeUnless { it == "Z" }
                ?: Instant.now().toString()
        }
    }

    /**
     * The string is written without parsing, so any format is accepted.
     */
    override suspend fun saveNewsfeedLatestDate(lastDate: String) {
        return withContext(DispatchersProvider.io) {
            notificationCountersPreferences.edit { putString(newsfeedLastDateKey, lastDate) }
        }
    }

    /**
     * Looked up again on every access rather than held, always from the same private file.
     */
    private val notificationCountersPreferences: SharedPreferences
        get() = context.getSharedPreferences(sharedPreferencesFileName, Context.MODE_PRIVATE)

    companion object {
        private const val sharedPreferencesFileName = "NotificationCounters"
        private const val matchesCounterKey = "matches"
        private const val unreadMessagesCounterKey = "unreadMessages"
        private const val userNotificationsCounterKey = "userNotifications"
        private const val newsfeedLastDateKey = "newsfeedLastDate"
    }
}
