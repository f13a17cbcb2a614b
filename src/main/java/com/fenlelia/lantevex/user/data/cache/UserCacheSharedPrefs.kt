/*
 * Persists the current user's profile, login token and a few usage flags in two SharedPreferences
 * stores, and rebuilds a User from them. Profile fields, flags and timestamps live in the user
 * store, while the authentication token is kept alone in the second store. Writers share one
 * Editor: saveUserData opens it, clears the profile through clearUserDataSaved, fills it through
 * the guest or logged-in helpers, and commits it with a single apply. getCurrentUserData reads the
 * stored keys back and picks the User subtype from whether an id, a phone and the validated flag
 * are present.
 */
package com.fenlelia.lantevex.user.data.cache

import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import com.fenlelia.lantevex.user.domain.User
import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.lantevex.user.domain.cache.UserCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Because the stores are separate, every token write goes through saveAuthenticationToken, which
 * opens and applies its own editor on the token store.
 */
class UserCacheSharedPrefs(
    private val userSharedPreferences: SharedPreferences,
    private val authenticationTokenSharedPreferences: SharedPreferences
) : UserCache {

    /**
     * Stores the current time in milliseconds and resets the inactivity day count to zero in the
     * same commit, so getInactivityDays reads 0 right after a notification.
     */
    override fun updateLastNotificationTimestamp() {
        userSharedPreferences.edit().apply {
            putLong("last_notification_timestamp", System.currentTimeMillis())
            putInt("inactivity_report_days", 0)
            apply()
        }
    }

    /**
     * Returns the stored UId, or an empty string when the key is missing or null.
     */
    private suspend fun getUserUId(): String = withContext(Dispatchers.IO) {
        val userUId = userSharedPreferences.getString(KEY_USER_UID, "") ?: ""
        if (userUId.equals("", ignoreCase = true)) "" else userUId
    }

    override suspend fun getUserId(): String = withContext(Dispatchers.IO) {
        val userId = userSharedPreferences.getString(KEY_USER_ID, "") ?: ""
        if (userId.equals("", ignoreCase = true)) "" else userId
    }

    /**
     * Clearing first keeps a previous user's fields from surviving: if a validated user is
     * replaced by a guest, UserId ends up empty and the validated flag false, so
     * getCurrentUserData returns a guest.
     */
    override suspend fun saveUserData(user: User) = withContext(Dispatchers.IO) {
        userSharedPreferences.edit().apply {
            clearUserDataSaved(this)
            when (user) {
                is UserGuest -> saveUserGuest(this, user)
                is UserLogged -> saveUserLogged(user, this)
            }
            // The helpers only stage values on the editor, and nothing in the user store is
            // written until this apply.
            apply()
        }
        Unit
    }

    /**
     * Callers must apply the editor afterwards. Name keys are left alone here because the guest
     * and logged-in savers overwrite them. The token is emptied at once through its own editor on
     * the token store, whether or not this editor is ever applied.
     */
    override suspend fun clearUserDataSaved(editor: Editor) =
        withContext(Dispatchers.IO) {
            editor.apply {
                putString(KEY_USER_UID, "")
                putString(KEY_USER_ID, "")
                putString(KEY_PHONE, "")
                putBoolean(KEY_USER_EXPERT, false)
                saveAuthenticationToken("")
            }
            Unit
        }

    /**
     * UserId stays empty as set by clearUserDataSaved, and that empty id is what makes
     * getCurrentUserData read the user back as a guest.
     */
    override suspend fun saveUserGuest(
        editor: Editor,
        user: UserGuest
    ) = withContext(Dispatchers.IO) {
        editor.apply {
            putString(KEY_USER_NAME, user.name)
            putString(KEY_NAME_USER, user.userName)
            putString(KEY_PHONE, user.phone)
        }
        Unit
    }

    override suspend fun saveUserLogged(
        user: UserLogged,
        editor: Editor
    ) = withContext(Dispatchers.IO) {
        // Shared fields go first, and the branch below then adds the phone and, for Validated
        // only, sets the validated flag. WithPhone keeps the false flag left by
        // clearUserDataSaved, and WithoutPhone keeps the phone empty.
        saveUserLoggedData(editor, user)
        when (user) {
            is UserLogged.Validated -> editor.apply {
                putString(KEY_PHONE, user.phone)
                putBoolean(KEY_USER_EXPERT, true)
            }
            is UserLogged.WithPhone -> editor.putString(KEY_PHONE, user.phone)
            is UserLogged.WithoutPhone -> Unit
        }
        Unit
    }

    override suspend fun saveUserLoggedData(
        editor: Editor,
        user: UserLogged
    ) = withContext(Dispatchers.IO) {
        editor.apply {
            // Setting the flag to false here makes isUserLoggedFirstSearchFiltered return true
            // after each login, until updateUserLoggedFirstSearchFiltered(true) is called.
            putBoolean(KEY_USER_FIRST_MAP_SEARCH, false)
            putString(KEY_USER_NAME, user.name)
            putString(KEY_NAME_USER, user.userName)
            putString(KEY_USER_ID, user.userId)
            putString(KEY_USER_UID, user.userUId)
            saveAuthenticationToken(user.authenticationToken)
        }
        Unit
    }

    /**
     * True only for a logged-in user whose stored flag is false or absent, since the default false
     * is negated. A guest gives false, and a logged-in user with no key gives true.
     */
    override suspend fun isUserLoggedFirstSearchFiltered(): Boolean =
        getCurrentUserData() is UserLogged &&
            userSharedPreferences.getBoolean(
                KEY_USER_FIRST_MAP_SEARCH,
                false
            ).not()

    override suspend fun updateUserLoggedFirstSearchFiltered(
        searchFiltered: Boolean
    ) {
        userSharedPreferences.edit().apply {
            putBoolean(KEY_USER_FIRST_MAP_SEARCH, searchFiltered)
            apply()
        }
    }

    /**
     * Returns 0 when no notification time has been recorded.
     */
    override suspend fun getLastNotificationTimestamp(): Long =
        withContext(Dispatchers.IO) {
            userSharedPreferences
                .getLong("last_notification_timestamp", 0L)
        }

    override suspend fun getInactivityDays(): Int =
        withContext(Dispatchers.IO) {
            userSharedPreferences.getInt("inactivity_report_days", 0)
        }

    override suspend fun updateInactivityDays(value: Int) =
        withContext(Dispatchers.IO) {
            userSharedPreferences.edit().putInt("inactivity_report_days", value).apply()
        }

    /**
     * Unlike saveUserData, this also empties both name keys and resets the notification timestamp
     * and inactivity count, all in one commit together with the cleared profile.
     */
    override suspend fun clearUserData() = withContext(Dispatchers.IO) {
        userSharedPreferences.edit().run {
            clearUserDataSaved(this)
            putString(KEY_USER_NAME, "")
            putString(KEY_NAME_USER, "")
            putLong("last_notification_timestamp", 0L)
            putInt("inactivity_report_days", 0)
            apply()
        }
    }

    /**
     * Reads only the token store, and an absent or null value becomes an empty string.
     */
    override suspend fun getAuthenticationToken(): String =
        withContext(Dispatchers.IO) {
            authenticationTokenSharedPreferences.getString(
                KEY_AUTHENTICATION_TOKEN,
                ""
            ) ?: ""
        }

    override suspend fun saveAuthenticationToken(authenticationToken: String) =
        withContext(Dispatchers.IO) {
            authenticationTokenSharedPreferences.edit().apply {
                putString(KEY_AUTHENTICATION_TOKEN, authenticationToken)
                apply()
            }
            Unit
        }

    /**
     * The flag is only ever set to true, so getOmnibusClosedData returns false until this runs.
     */
    override suspend fun saveOmnibusClosedData() {
        userSharedPreferences.edit().apply {
            putBoolean(KEY_OMNIBUS, true)
            apply()
        }
    }

    override suspend fun getOmnibusClosedData(): Boolean = userSharedPreferences.getBoolean(KEY_OMNIBUS, false)

    /**
     * The token is read from the token store only for the logged-in cases, so a guest carries
     * none.
     */
    override suspend fun getCurrentUserData(): User = withContext(Dispatchers.IO) {
        val userId = getUserId()
        val userUId = getUserUId()
        val userName = userSharedPreferences.getString(KEY_NAME_USER, "") ?: ""
        val name = userSharedPreferences.getString(KEY_USER_NAME, "") ?: ""
        val phone = userSharedPreferences.getString(KEY_PHONE, "") ?: ""
        val isExpert: Boolean = userSharedPreferences.getBoolean(KEY_USER_EXPERT, false)
        // An empty user id means no one is logged in
        when {
            userId == "" -> UserGuest(userName, name, phone)
            // Reached only with a non-empty id. The validated flag counts only together with a
            // phone: id 42, an empty phone and the flag true fall through to WithoutPhone.
            phone.isNotEmpty() && isExpert -> UserLogged.Validated(
                userId,
                getAuthenticationToken(),
                phone,
                userName,
                name,
                userUId
            )
            phone.isNotEmpty() -> UserLogged.WithPhone(
                userId,
                getAuthenticationToken(),
                phone,
                userName,
                name,
                userUId
            )
            else -> UserLogged.WithoutPhone(
                userId,
                getAuthenticationToken(),
                userName,
                name,
                userUId
            )
        }
    }

    /**
     * Keys in the user store, except the token key, which is used only in the token store.
     * KEY_USER_NAME holds user.name, while KEY_NAME_USER holds user.userName.
     */
    companion object {
        const val KEY_USER_NAME = "Name"
        const val KEY_NAME_USER = "NameUser"
        const val KEY_PHONE = "Phone"
        const val KEY_OMNIBUS = "Omnibus"
        const val KEY_USER_ID = "UserId"
        private const val KEY_USER_UID = "UserUId"
        private const val KEY_USER_FIRST_MAP_SEARCH = "SearchFiltered"
        private const val KEY_USER_EXPERT = "Validated"
        private const val KEY_AUTHENTICATION_TOKEN = "authenticationToken"
    }
}

private const val NO_USER_ID = ""

private const val SHARED_PREF_OMNIBUS_CLOSED = "Omnibus"
private const val SHARED_PREF_USER_FIRST_SEARCH_FILTERED = "SearchFiltered"
private const val SHARED_PREF_USER_ID = "UserId"
private const val SHARED_PREF_USER_UID = "UserUId"
private const val SHARED_PREF_USER_NAME = "Name"
private const val SHARED_PREF_USER_PHONE = "Phone"
private const val SHARED_PREF_USER_USERNAME = "NameUser"
private const val SHARED_PREF_USER_LAST_NOTIFICATION_TIMESTAMP = "last_notification_timestamp"
private const val SHARED_PREF_USER_VALIDATED = "Validated"
private const val SHARED_PREF_USER_INACTIVITY_DAYS = "inactivity_report_days"
