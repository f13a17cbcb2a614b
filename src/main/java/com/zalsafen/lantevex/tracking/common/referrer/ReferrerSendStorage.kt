/*
 * Keeps one boolean in SharedPreferences that marks whether the referrer deep-link event has
 * already been sent.
 */
package com.zalsafen.lantevex.tracking.common.referrer

import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenlelia.realestate.core.OpenClassOnDebug

@OpenClassOnDebug
class ReferrerSendStorage(
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Read-and-set: the first call returns false and stores true, and every later call returns
     * true, so callers should call it only right before sending.
     */
    fun isReferrerSend(): Boolean {
        val isReferrerSend = sharedPreferences.getBoolean(SHARED_PREF_SEND_TRACK_REFERRER, false)
        if (!isReferrerSend) {
            sharedPreferences.edit {
                putBoolean(SHARED_PREF_SEND_TRACK_REFERRER, true)
            }
        }
        return isReferrerSend
    }

    private companion object {
        private const val SHARED_PREF_SEND_TRACK_REFERRER = "SHARED_PREF_SEND_TRACK_REFERRER"
    }
}
