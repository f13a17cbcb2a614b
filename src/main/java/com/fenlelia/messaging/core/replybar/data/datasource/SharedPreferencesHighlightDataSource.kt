package com.fenlelia.messaging.core.replybar.data.datasource

import android.content.SharedPreferences

/**
 * Keeps in the shared preferences whether the reply bar's highlight was closed.
 */
class SharedPreferencesHighlightDataSource(private val sharedPreferences: SharedPreferences) : HighlightDataSource {

    override fun hasToShowHighlight(): Boolean = sharedPreferences.getBoolean(KEY, true)

    override fun persistHighlight() {
        sharedPreferences.edit().putBoolean(KEY, false).apply()
    }

    private companion object {
        const val KEY = "SHARED_PREFERENCES_TOOL_TIP_HAS_TO_SHOW"
    }
}
