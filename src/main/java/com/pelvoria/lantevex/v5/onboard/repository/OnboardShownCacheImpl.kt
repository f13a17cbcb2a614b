/*
 * Stores the onboard-shown flag as a boolean in SharedPreferences, and runs both reads and writes
 * on the IO dispatcher.
 */
package com.pelvoria.lantevex.v5.onboard.repository

import android.content.SharedPreferences
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import kotlinx.coroutines.withContext

class OnboardShownCacheImpl(
    private val sharedPreferences: SharedPreferences
) : OnboardShownCache {

    override suspend fun setOnboardShown(shown: Boolean) = withContext(DispatchersProvider.io) {
        // apply() commits to memory at once and writes to disk asynchronously.
        sharedPreferences.edit()
            .putBoolean(PREF_KEY_ONBOARD_SHOWN, shown)
            .apply()
    }

    override suspend fun getOnboardShown(): Boolean = withContext(DispatchersProvider.io) {
        // A missing key reads as false, so a fresh install counts as not shown.
        sharedPreferences.getBoolean(PREF_KEY_ONBOARD_SHOWN, false)
    }

    companion object {
        private const val PREF_KEY_ONBOARD_SHOWN = "onboard_shown"
    }
}
