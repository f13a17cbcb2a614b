/*
 * Declares the suspendable contract for storing and reading the current user's session data:
 * authentication token, user id, the guest or logged user profile, an inactivity-day counter, a
 * first-filtered-search flag, a closed-state flag and a last-notification timestamp. Some save and
 * clear methods take a SharedPreferences.Editor from the caller instead of opening their own, so
 * those edits are only persisted once that editor is applied or committed.
 */
package com.fenlelia.lantevex.user.domain.cache

import android.content.SharedPreferences
import com.fenlelia.lantevex.user.domain.User
import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged

interface UserCache {
    suspend fun getAuthenticationToken(): String

    suspend fun getUserId(): String?

    suspend fun getCurrentUserData(): User

    suspend fun getInactivityDays(): Int

    suspend fun isUserLoggedFirstSearchFiltered(): Boolean

    suspend fun saveAuthenticationToken(authenticationToken: String)

    suspend fun saveUserData(user: User)

    suspend fun updateInactivityDays(value: Int)

    suspend fun updateUserLoggedFirstSearchFiltered(isUserLoggedFirstSearchFiltered: Boolean)

    suspend fun saveUserGuest(editor: SharedPreferences.Editor, user: UserGuest)

    suspend fun saveUserLoggedData(editor: SharedPreferences.Editor, user: UserLogged)

    suspend fun clearUserDataSaved(editor: SharedPreferences.Editor)

    suspend fun saveUserLogged(user: UserLogged, editor: SharedPreferences.Editor)

    /**
     * The nullable result lets callers tell a value that was never saved apart from a stored
     * false.
     */
    suspend fun getOmnibusClosedData(): Boolean?

    suspend fun saveOmnibusClosedData()

    suspend fun clearUserData()

    /**
     * This is the only non-suspending member, so it can be called outside a coroutine.
     */
    fun updateLastNotificationTimestamp()

    suspend fun getLastNotificationTimestamp(): Long
}
