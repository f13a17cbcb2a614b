/*
 * Reads and writes the app's stored version code in SharedPreferences under a single key, moving
 * each access to the IO dispatcher.
 */
package com.zalsafen.lantevex.migration.versioncode.repository

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CurrentVersionCodeRepository(private val sharedPreferences: SharedPreferences) {

    suspend fun load(): Long =
        withContext(Dispatchers.IO) {
            try {
                // -1 is returned when the key is absent, for example on a first install.
                sharedPreferences.getLong(VERSION_CODE_KEY, -1L)
            } catch (classCastException: ClassCastException) {
                // Older versions stored the code as an Int
                sharedPreferences.getInt(VERSION_CODE_KEY, -1).toLong()
            }
        }

    @Suppress("CommitPrefEdits")
    suspend fun save(versionCode: Long) =
        withContext(Dispatchers.IO) {
            // commit writes synchronously and returns whether it succeeded, and that Boolean
            // becomes save's result, which is why this runs on the IO dispatcher.
            sharedPreferences.edit().putLong(VERSION_CODE_KEY, versionCode).commit()
        }

    companion object {
        private const val VERSION_CODE_KEY = "VersionCode"
    }
}
