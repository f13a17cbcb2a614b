/*
 * Loads the stored build environment from private shared preferences, falling back to PRO.
 */
package com.zalsafen.lantevex.infrastructure.environment.data.datasource.cache

import android.content.Context
import com.zalsafen.lantevex.base.utils.Constants
import com.zalsafen.lantevex.infrastructure.environment.domain.model.Environment

class EnvironmentLocalCache(
    private val context: Context,
) {
    fun getEnvironment(): Environment {
        val environmentId =
            context.getSharedPreferences("SHARED_SETTINGS_BUILD", Context.MODE_PRIVATE)
                .getInt(Constants.lastBuilType, Environment.PRO.environmentId)
        val storedEnvironmentId = environmentId
        // A missing key already reads as PRO's id; a stored id that matches no Environment gives
        // null, which the return maps to PRO.
        val environment = Environment.values().firstOrNull { it.environmentId == storedEnvironmentId }
        return environment ?: Environment.PRO
    }
}
