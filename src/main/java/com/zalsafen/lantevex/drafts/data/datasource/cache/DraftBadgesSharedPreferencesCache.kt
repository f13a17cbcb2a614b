/*
 * Keeps both draft badge flags in SharedPreferences and runs every read and write on
 * Dispatchers.IO. Writes and removals use commit = true, so they finish synchronously before the
 * call resumes. An absent bottom-bar flag is reported as null, while an absent my-ads flag reads
 * as true.
 */
package com.zalsafen.lantevex.drafts.data.datasource.cache

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DraftBadgesSharedPreferencesCache(
    private val sharedPreferences: SharedPreferences
) : DraftBadgesCache {

    override suspend fun getBottomBarBadgeShown(): Boolean? = withContext(Dispatchers.IO) {
        when {
            // Checking contains first turns a missing key into null, so the default of true passed
            // to getBoolean is only used when the key exists.
            sharedPreferences.contains(KEY_BOTTOM_BAR) -> {
                sharedPreferences.getBoolean(KEY_BOTTOM_BAR, true)
            }
            else -> null
        }
    }

    override suspend fun setBottomBarBadgeShown(shown: Boolean) = withContext(Dispatchers.IO) {
        sharedPreferences.edit(commit = true) {
            putBoolean(KEY_BOTTOM_BAR, shown)
        }
    }

    override suspend fun removeBottomBarBadgeShown() = withContext(Dispatchers.IO) {
        sharedPreferences.edit(commit = true) {
            remove(KEY_BOTTOM_BAR)
        }
    }

    override suspend fun getMyAdsBadgeShown(): Boolean = withContext(Dispatchers.IO) {
        // A missing key reads as true, so removeMyAdsBadgeShown makes later reads return true.
        sharedPreferences.getBoolean(KEY_MY_ADS, true)
    }

    override suspend fun setMyAdsBadgeShown(shown: Boolean) = withContext(Dispatchers.IO) {
        sharedPreferences.edit(commit = true) {
            putBoolean(KEY_MY_ADS, shown)
        }
    }

    override suspend fun removeMyAdsBadgeShown() = withContext(Dispatchers.IO) {
        sharedPreferences.edit(commit = true) {
            remove(KEY_MY_ADS)
        }
    }

    private companion object {
        const val KEY_BOTTOM_BAR = "bottomBar"
        const val KEY_MY_ADS = "myAds"
    }
}
