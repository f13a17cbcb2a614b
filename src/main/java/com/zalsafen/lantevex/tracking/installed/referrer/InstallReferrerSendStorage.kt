/*
 * Keeps one flag in `SharedPreferences` recording whether the install referrer was tracked. The
 * query returns the stored value and sets it to true, so it returns false only while the flag is
 * unset, which is normally once.
 */
package com.zalsafen.lantevex.tracking.installed.referrer

import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenlelia.realestate.core.OpenClassOnDebug

@OpenClassOnDebug
class InstallReferrerSendStorage(
    private val sharedPreferences: SharedPreferences
) {

    // Marks the referrer as sent the first time it is queried.
    fun isReferrerSend(): Boolean {
        val isReferrerSend = sharedPreferences.getBoolean(SHARED_PREF_SEND_TRACK_REFERRER, false)
        if (!isReferrerSend) {
            sharedPreferences.edit {
                putBoolean(SHARED_PREF_SEND_TRACK_REFERRER, true)
            }
        }
        return isReferrerSend
    }

    companion object {
        private const val SHARED_PREF_SEND_TRACK_REFERRER = "SHARED_PREF_SEND_TRACK_REFERRER"
    }
}
