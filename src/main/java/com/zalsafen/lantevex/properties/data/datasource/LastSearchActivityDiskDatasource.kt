/*
 * Stores the last shown search activity as its name string in private SharedPreferences, and maps
 * that string back to a SearchActivity on load.
 */
package com.zalsafen.lantevex.properties.data.datasource

import android.content.Context
import android.content.SharedPreferences
import com.zalsafen.lantevex.properties.data.repository.LastSearchActivityShownRepository

class LastSearchActivityDiskDatasource(
    private val context: Context
) {
    companion object {
        private const val SHARED_PREFERENCES = "LastActivityViewed"
        private const val LAST_ACTIVITY_KEY = "LastActivity"
    }

    private val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * A missing key yields "" and orEmpty covers a null read, so SearchActivity.from always
     * receives a non-null string; whatever it returns for that string becomes the nullable result.
     */
    fun load(): LastSearchActivityShownRepository.SearchActivity? {
        val activityName = sharedPreferences.getString(LAST_ACTIVITY_KEY, "")
        return LastSearchActivityShownRepository.SearchActivity.from(activityName.orEmpty())
    }

    /**
     * Writes searchActivity.name, which load later passes back to SearchActivity.from, so the
     * round trip depends on from accepting that same name.
     */
    fun save(searchActivity: LastSearchActivityShownRepository.SearchActivity) {
        sharedPreferences.edit()
            .putString(LAST_ACTIVITY_KEY, searchActivity.name)
            .apply()
    }

}
