/*
 * Persists the current user and its authentication token across two SharedPreferences stores, and
 * rebuilds a User from them on the IO dispatcher. A read yields a guest or one of three logged
 * variants, depending on which keys are filled. Every save first blanks the identity keys and the
 * token, then writes only the fields of the given variant, so values left by an earlier user never
 * leak into the rebuilt object. A separate flag tracks whether a logged user has yet run a
 * filtered search.
 */
package com.zalsafen.lantevex.user.data.datasource.cache

import android.content.SharedPreferences

import com.zalsafen.lantevex.user.domain.model.User
import com.zalsafen.lantevex.user.domain.model.UserGuest
import com.zalsafen.lantevex.user.domain.model.UserLogged

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserCacheSharedPrefs(
    private val userSharedPreferences: SharedPreferences,
    private val authenticationTokenSharedPreferences: SharedPreferences
) : UserCache {

    // No stored user id means a guest; logged users differ by stored phone and validation flag.
    override suspend fun getCurrentUserData(): User = withContext(Dispatchers.IO) {
        // The token is read only in the logged branches, so building a guest never touches the
        // token store.
        val userId = getUserId()
        val userUId = getUserUId()
        val userName = userSharedPreferences.getString(NAME_USER_KEY, "").orEmpty()
        val name = userSharedPreferences.getString(NAME_KEY, "").orEmpty()
        val phone = userSharedPreferences.getString(PHONE_KEY, "").orEmpty()
        val validated = userSharedPreferences.getBoolean(VALIDATED_KEY, false)
        // Branch order decides the variant: a stored phone with no user id still yields a guest,
        // and the validated flag is consulted only when a phone exists. For example, id "42",
        // phone "555" and validated false give WithPhone.
        if (userId == "") UserGuest(userName, name, phone)
        else if (phone.isEmpty()) UserLogged.WithoutPhone(userId, getAuthenticationToken(), userName, name, userUId)
        else if (validated) UserLogged.Validated(userId, getAuthenticationToken(), phone, userName, name, userUId)
        else UserLogged.WithPhone(userId, getAuthenticationToken(), phone, userName, name, userUId)
    }

    private suspend fun getUserUId(): String = withContext(Dispatchers.IO) {
        val string = userSharedPreferences.getString(USER_UID_KEY, "").orEmpty()
        if (string.equals("", true)) "" else string
    }

    suspend fun getUserId(): String = withContext(Dispatchers.IO) {
        val userId = userSharedPreferences.getString(USER_ID_KEY, "").orEmpty()
        if (userId.equals("", true)) "" else userId
    }

    override suspend fun saveUserData(user: User) {
        withContext(Dispatchers.IO) {
            val editor = userSharedPreferences.edit()
            // Clearing first matters because a WithoutPhone save never writes the phone and a
            // guest save never writes the id, so an earlier phone, id or validated flag would
            // otherwise remain.
            clearUserDataSaved(editor)
            when (user) {
                is UserGuest -> saveUserGuest(editor, user)
                is UserLogged -> saveUserLogged(user, editor)
            }
            // apply writes asynchronously; any token change has already gone through its own
            // editor inside the nested calls.
            editor.apply()
        }
    }

    suspend fun clearUserDataSaved(editor: SharedPreferences.Editor) {
        withContext(Dispatchers.IO) {
            editor.putString(USER_UID_KEY, "")
            editor.putString(USER_ID_KEY, "")
            editor.putString(PHONE_KEY, "")
            editor.putBoolean(VALIDATED_KEY, false)
            // The token lives in the other preferences store, so it is blanked through that
            // store's editor rather than the one passed in.
            saveAuthenticationToken("")
        }
    }

    suspend fun saveUserGuest(editor: SharedPreferences.Editor, user: UserGuest) {
        withContext(Dispatchers.IO) {
            editor.putString(NAME_KEY, user.name)
            editor.putString(NAME_USER_KEY, user.userName)
            editor.putString(PHONE_KEY, user.phone)
        }
    }

    suspend fun saveUserLogged(user: UserLogged, editor: SharedPreferences.Editor) {
        withContext(Dispatchers.IO) {
            saveUserLoggedData(editor, user)
            when (user) {
                is UserLogged.WithPhone -> editor.putString(PHONE_KEY, user.phone)
                is UserLogged.Validated -> {
                    editor.putString(PHONE_KEY, user.phone)
                    editor.putBoolean(VALIDATED_KEY, true)
                }
                is UserLogged.WithoutPhone -> Unit
            }
        }
    }

    suspend fun saveUserLoggedData(editor: SharedPreferences.Editor, user: UserLogged) {
        withContext(Dispatchers.IO) {
            // Resetting the flag on each logged save makes isUserLoggedFirstSearchFiltered return
            // true until updateUserLoggedFirstSearchFiltered sets it.
            editor.putBoolean(SEARCH_FILTERED_KEY, false)
            editor.putString(NAME_KEY, user.name)
            editor.putString(NAME_USER_KEY, user.userName)
            editor.putString(USER_ID_KEY, user.userId)
            editor.putString(USER_UID_KEY, user.userUId)
            saveAuthenticationToken(user.authenticationToken)
        }
    }

    override suspend fun isUserLoggedFirstSearchFiltered(): Boolean {
        // The full user is rebuilt just to test its variant, so a guest always gets false whatever
        // flag is stored.
        return getCurrentUserData() is UserLogged && !userSharedPreferences.getBoolean(SEARCH_FILTERED_KEY, false)
    }

    override suspend fun updateUserLoggedFirstSearchFiltered(searchFiltered: Boolean) {
        val editor = userSharedPreferences.edit()
        editor.putBoolean(SEARCH_FILTERED_KEY, searchFiltered)
        editor.apply()
    }

    override suspend fun clearUserData() {
        withContext(Dispatchers.IO) {
            val editor = userSharedPreferences.edit()
            clearUserDataSaved(editor)
            // Unlike saveUserData, this also blanks the names, so the next read returns a guest
            // with an empty name, user name and phone.
            editor.putString(NAME_KEY, "")
            editor.putString(NAME_USER_KEY, "")
            editor.apply()
        }
    }

    suspend fun getAuthenticationToken(): String = withContext(Dispatchers.IO) {
        // A missing key falls back to an empty string, the same value clearUserDataSaved writes.
        authenticationTokenSharedPreferences.getString("authenticationToken", "").orEmpty()
    }

    suspend fun saveAuthenticationToken(authenticationToken: String) {
        withContext(Dispatchers.IO) {
            val editor = authenticationTokenSharedPreferences.edit()
            editor.putString("authenticationToken", authenticationToken)
            editor.apply()
        }
    }

    private companion object {
        const val NAME_USER_KEY = "NameUser"
        const val NAME_KEY = "Name"
        const val PHONE_KEY = "Phone"
        const val VALIDATED_KEY = "Validated"
        const val USER_UID_KEY = "UserUId"
        const val USER_ID_KEY = "UserId"
        const val SEARCH_FILTERED_KEY = "SearchFiltered"
    }
}
