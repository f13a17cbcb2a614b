/*
 * Persists in private SharedPreferences one boolean flag recording that the guest alert modal has
 * been shown, and reads it back.
 */
package com.zalsafen.lantevex.properties.data.datasource

import android.content.Context
import android.content.SharedPreferences

class GuestAlertModalDiskDataSource(
    private val context: Context
) {
    companion object {
        private const val PREFERENCES_ALIAS = "GuestAlertPreferences"
        private const val KEY = "GuestAlertModal"
    }

    /**
     * This is a getter, so the preferences file is looked up again on every access rather than
     * cached.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(PREFERENCES_ALIAS, Context.MODE_PRIVATE)

    /**
     * Returns false until saveModalShown has run once, because false is the default for a missing
     * key.
     */
    fun load(): Boolean = preferences.getBoolean(KEY, false)

    /**
     * Only ever writes true, and apply() commits asynchronously, so there is no path here that
     * resets the flag.
     */
    fun saveModalShown(){
        preferences.edit().apply {
            putBoolean(KEY, true)
            apply()
        }
    }
}
