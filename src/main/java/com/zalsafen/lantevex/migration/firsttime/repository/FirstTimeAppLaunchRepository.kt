/*
 * Stores the first-launch flag as a string in SharedPreferences, reading and writing on the IO
 * dispatcher. load maps the stored string to the enum, and saveFirstTimeLaunch writes that enum's
 * serializableValue under the same key.
 */
package com.zalsafen.lantevex.migration.firsttime.repository

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirstTimeAppLaunchRepository(private val sharedPreferences: SharedPreferences) {

    suspend fun load(): IsFirstTimeLaunch =
        withContext(Dispatchers.IO) {
            // An absent key is read as an empty string, which matches neither entry and so yields
            // Maybe.
            return@withContext IsFirstTimeLaunch.from(sharedPreferences.getString(FIRST_TIME_LAUNCH_KEY, "") ?: "")
        }

    suspend fun saveFirstTimeLaunch(value: IsFirstTimeLaunch) =
        withContext(Dispatchers.IO) {
            // apply() queues the write asynchronously, so this returns before the value reaches
            // disk.
            return@withContext sharedPreferences.edit().putString(FIRST_TIME_LAUNCH_KEY, value.serializableValue)
                .apply()
        }

    enum class IsFirstTimeLaunch(val serializableValue: String) {
        No("no"),
        Maybe("maybe");

        companion object {
            /**
             * Any unrecognised string falls back to Maybe rather than throwing.
             */
            fun from(serializedValue: String): IsFirstTimeLaunch =
                values().firstOrNull { it.serializableValue == serializedValue } ?: Maybe
        }
    }

    companion object {
        private const val FIRST_TIME_LAUNCH_KEY = "FirstTimeLaunch"
    }
}
