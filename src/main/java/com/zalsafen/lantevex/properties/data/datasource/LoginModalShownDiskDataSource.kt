package com.zalsafen.lantevex.properties.data.datasource

import android.content.Context
import android.content.SharedPreferences

/**
 * Persists in private SharedPreferences one boolean flag recording that the login modal has been
 * shown.
 */
class LoginModalShownDiskDataSource(
    private val context: Context
) {
    companion object {
        private const val PREFERENCES_ALIAS = "LoginModalShownPreferences"
        private const val KEY = "LoginModalShown"
    }

    /**
     * Resolved lazily on first access and then reused for the lifetime of this instance.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCES_ALIAS, Context.MODE_PRIVATE)
    }

    /**
     * Reads false until saveModalShown has been called.
     */
    fun load(): Boolean = preferences.getBoolean(KEY, false)

    fun saveModalShown() {
        preferences.edit().apply {
            putBoolean(KEY, true)
            apply()
        }
    }
}
