/*
 * Stores and reads the device token and the authentication token from SharedPreferences, with each
 * call moved to the IO dispatcher. The device ID is kept only in memory.
 */
package com.zalsafen.lantevex.systembase.data.cache

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import kotlinx.coroutines.withContext

class SystemCache(
    private val context: Context,
    private val authenticationTokenSharedPreferences: SharedPreferences
) {

    private companion object {
        const val sharedPreferencesId: String = "SHARED_PREFERENCES_PUSH"
        const val tokenKey: String = "GCMDeviceToken"
    }

    /**
     * Not persisted, so it is empty after a process restart until something sets it again.
     */
    var deviceId: String = ""

    suspend fun getDeviceToken(): String = withContext(DispatchersProvider.io) {
        val sharedPreferences = context.getSharedPreferences(sharedPreferencesId, MODE_PRIVATE)
        // A missing token comes back as an empty string, never null.
        return@withContext sharedPreferences.getString(tokenKey, "") ?: ""
    }

    suspend fun setDeviceToken(deviceToken: String) {
        withContext(DispatchersProvider.io) {
            val sharedPreferences = context.getSharedPreferences(sharedPreferencesId, MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(tokenKey, deviceToken)
            // apply() writes to disk in the background, but a read made right after it already
            // sees the new value.
            editor.apply()
        }
    }

    /**
     * Reads from the injected preferences, not from the push-token file that the device token
     * uses.
     */
    suspend fun getAuthenticationToken(): String = withContext(DispatchersProvider.io) {
        return@withContext authenticationTokenSharedPreferences.getString(
            "authenticationToken",
            ""
        ) ?: ""
    }
}
