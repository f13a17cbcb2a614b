/*
 * Holds device-related values: an in-memory deviceId, a push device token kept in a private
 * SharedPreferences file, and an authentication token read from injected preferences. Every
 * preference access switches to the IO dispatcher. The reads return an empty string when nothing
 * is stored.
 */
package com.zalsafen.lantevex.system.data.datasource.cache

import android.content.Context
import android.content.SharedPreferences
import com.zalsafen.lantevex.base.coroutines.DispatchersProvider
import kotlinx.coroutines.withContext

private const val SHARED_PREFERENCES_NAME_PUSH = "SHARED_PREFERENCES_PUSH"
private const val KEY_DEVICE_TOKEN = "GCMDeviceToken"

class SystemCache(
    private val context: Context,
    private val authenticationTokenSharedPreferences: SharedPreferences,
) {

    /**
     * This value lives only in memory and starts empty on every new instance.
     */
    var deviceId = ""

    suspend fun getDeviceToken(): String {
        return withContext(DispatchersProvider.io) {
            val preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME_PUSH, Context.MODE_PRIVATE)
            // The elvis turns a null result from the platform-typed getString into an empty
            // string.
            preferences.getString(KEY_DEVICE_TOKEN, "") ?: ""
        }
    }

    suspend fun setDeviceToken(deviceToken: String?) {
        withContext(DispatchersProvider.io) {
            val preferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME_PUSH, Context.MODE_PRIVATE)
            with(preferences.edit()) {
                // On Android, putting null removes the key, so a later getDeviceToken returns an
                // empty string.
                putString(KEY_DEVICE_TOKEN, deviceToken)
                // apply commits to memory at once but writes to disk asynchronously, so the
                // function can return before the value is persisted.
                apply()
            }
        }
    }

    suspend fun getAuthenticationToken(): String {
        return withContext(DispatchersProvider.io) {
            // This class only reads the "authenticationToken" key and never writes it.
            authenticationTokenSharedPreferences.getString("authenticationToken", "") ?: ""
        }
    }
}
