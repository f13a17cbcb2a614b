/*
 * Stores the two badge flags in SharedPreferences under fixed keys. Every call switches to
 * Dispatchers.IO. Writes use commit(), which is synchronous, so the value is stored before the
 * suspend call returns.
 */
package com.zalsafen.lantevex.pta.insert.data.datasource.cache

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DraftBadgesSharedPreferencesCache(
    private val sharedPreferences: SharedPreferences
) : DraftBadgesCache {

    override suspend fun getBottomBarBadgeShown(): Boolean? {
        return withContext(Dispatchers.IO) {
            // The contains check makes an absent key return null, so callers can tell "never set"
            // from false. The default of true is never used.
            if (sharedPreferences.contains(KEY_BOTTOM_BAR_BADGE_SHOWN)) {
                sharedPreferences.getBoolean(KEY_BOTTOM_BAR_BADGE_SHOWN, true)
            } else {
                null
            }
        }
    }

    override suspend fun setBottomBarBadgeShown(shown: Boolean) {
        withContext(Dispatchers.IO) {
            sharedPreferences.edit()
                .putBoolean(KEY_BOTTOM_BAR_BADGE_SHOWN, shown)
                .commit()
        }
    }

    override suspend fun removeBottomBarBadgeShown() {
        // After removal, the getter returns null again.
        withContext(Dispatchers.IO) {
            sharedPreferences.edit()
                .remove(KEY_BOTTOM_BAR_BADGE_SHOWN)
                .commit()
        }
    }

    override suspend fun getMyAdsBadgeShown(): Boolean? {
        return withContext(Dispatchers.IO) {
            // This has no contains check, so an absent key returns true and the result is never
            // null, unlike the bottom-bar getter.
            sharedPreferences.getBoolean(KEY_MY_ADS_BADGE_SHOWN, true)
        }
    }

    override suspend fun setMyAdsBadgeShown(shown: Boolean) {
        withContext(Dispatchers.IO) {
            sharedPreferences.edit()
                .putBoolean(KEY_MY_ADS_BADGE_SHOWN, shown)
                .commit()
        }
    }

    override suspend fun removeMyAdsBadgeShown() {
        withContext(Dispatchers.IO) {
            // After removal, the getter returns true, not null.
            sharedPreferences.edit()
                .remove(KEY_MY_ADS_BADGE_SHOWN)
                .commit()
        }
    }

    companion object {
        /**
         * Renaming either key strands any value already saved under the old name.
         */
        private const val KEY_BOTTOM_BAR_BADGE_SHOWN = "bottomBar"
        private const val KEY_MY_ADS_BADGE_SHOWN = "myAds"
    }
}
