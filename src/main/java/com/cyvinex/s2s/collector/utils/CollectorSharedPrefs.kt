/*
 * Reads values from the private "Settings" preferences file. It returns the stored ID, generating
 * one through IDGen and saving it the first time none exists. It also returns the raw string under
 * the suiId key, or null if absent.
 */
package com.cyvinex.s2s.collector.utils

import android.content.Context
import com.cyvinex.s2s.utils.IDGen

class CollectorSharedPrefs {
    companion object {
        private const val ID = "sui_ac_id"
        private const val SUI_ID = "suiId"
        const val SHARED_PREFS_FILE = "Settings"

        fun getCachedIDOrCreateNew(context: Context): String {
            context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE).apply {
                var cachedId = getString(ID, "") ?: ""
                if (cachedId.isEmpty()) { // We don't have cached ID, generate and store it
                    // A stored empty string counts as missing, so it is regenerated too; the
                    // in-memory value is returned even while apply() is still writing.
                    cachedId = IDGen.generateID()
                    edit().putString(ID, cachedId).apply()
                }
                return cachedId
            }
        }

        fun getCachedOldSuiJson(context: Context): String? {
            context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE).apply {
                return getString(SUI_ID, null);
            }
        }
    }
}
