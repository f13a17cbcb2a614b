package com.fenlelia.messaging.core.integration.data.datasource

import android.content.SharedPreferences

/**
 * Keeps the integration to open in the shared preferences, so it outlives the process.
 */
class SharedPreferencesOpenIntegrationDataSource(
    private val sharedPreferences: SharedPreferences,
) : OpenIntegrationDataSource {

    override fun integrationToOpen(): String? = sharedPreferences.getString(KEY, null)

    override fun persistIntegrationToOpen(integrationToOpen: String?) {
        sharedPreferences.edit().putString(KEY, integrationToOpen).apply()
    }

    private companion object {
        const val KEY = "SHARED_PREFERENCES_OPEN_INTEGRATION"
    }
}
