/*
 * Keeps two boolean flags in the injected SharedPreferences and does every read and write inside
 * withContext on the IO dispatcher. A key that was never saved reads as its default, and clearing
 * writes those same defaults back.
 */
package com.fenlelia.lantevex.contact.data.datasource.cache

import android.content.SharedPreferences
import com.zalsafen.lantevex.common.base.coroutines.DispatchersProvider
import kotlinx.coroutines.withContext

private const val KEY_ONE_CLICK_LEAD_MESSAGE = "OneClickLeadMessage"
private const val KEY_ONE_CLICK_LEAD_MESSAGE_LEGAL_COMPLIANCE = "OneClickLeadMessageLegalCompliance"

class ContactCache(
    private val contactSharedPreferences: SharedPreferences
) {

    suspend fun saveOneClickLeadMessagePreference(isEnabled: Boolean) {
        withContext(DispatchersProvider.io) {
            contactSharedPreferences.edit().apply {
                putBoolean(KEY_ONE_CLICK_LEAD_MESSAGE, isEnabled)
                // apply() updates the in-memory values at once and writes to disk asynchronously,
                // without reporting failure.
                apply()
            }
        }
    }

    suspend fun saveOneClickLeadMessageLegalCompliancePreference(
        isAccepted: Boolean
    ) {
        withContext(DispatchersProvider.io) {
            contactSharedPreferences.edit().apply {
                putBoolean(KEY_ONE_CLICK_LEAD_MESSAGE_LEGAL_COMPLIANCE, isAccepted)
                apply()
            }
        }
    }

    suspend fun isOneClickLeadMessageEnabled() =
        withContext(DispatchersProvider.io) {
            // Defaults to true, so the feature counts as enabled until false is saved.
            contactSharedPreferences.getBoolean(KEY_ONE_CLICK_LEAD_MESSAGE, true)
        }

    suspend fun isOneClickLeadMessageLegalComplianceAccepted() =
        withContext(DispatchersProvider.io) {
            // Defaults to false, so it is not accepted until true is saved.
            contactSharedPreferences.getBoolean(KEY_ONE_CLICK_LEAD_MESSAGE_LEGAL_COMPLIANCE, false)
        }

    /**
     * Writes the read defaults back instead of removing the keys, using two separate edits one
     * after the other.
     */
    suspend fun clearOneClickPreferences() {
        saveOneClickLeadMessagePreference(true)
        saveOneClickLeadMessageLegalCompliancePreference(false)
    }
}
