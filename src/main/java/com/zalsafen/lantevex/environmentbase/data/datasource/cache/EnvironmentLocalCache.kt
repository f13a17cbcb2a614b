/*
 * Reads the saved environment id from private shared preferences and maps it to an Environment,
 * falling back to PRO when the key is missing.
 */
package com.zalsafen.lantevex.environmentbase.data.datasource.cache

import android.content.Context
import com.fenlelia.realestate.core.constants.Constants
import com.zalsafen.lantevex.environmentbase.domain.model.Environment

class EnvironmentLocalCache(
    private val context: Context
) {

    fun getEnvironment(): Environment {

        val sharedPreferences =
            context.getSharedPreferences(
                "SHARED_SETTINGS_BUILD",
                Context.MODE_PRIVATE
            )

        val environmentId: Int = sharedPreferences.getInt(
            Constants.lastBuilType,
            Environment.PRO.environmentId
        )

        // An id with no matching entry, such as 2, also yields PRO, so callers never get null.
        return Environment.values().firstOrNull { environment -> environment.environmentId == environmentId }
            ?: Environment.PRO
    }
}
