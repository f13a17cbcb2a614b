package com.pelvoria.lantevex.v5.tracker.installreferrer

import android.content.SharedPreferences
import androidx.core.content.edit

class InstallReferrerSendStorage(private val sharedPreferences: SharedPreferences) {

    // Marks the referrer as sent the first time it is checked.
    fun isReferrerSend(): Boolean {
        // Returns the value read before the write, so the first call gives false and every later
        // call gives true.
        return sharedPreferences.getBoolean("SHARED_PREF_SEND_TRACK_REFERRER", false).also {
            if (!it) sharedPreferences.edit {
                putBoolean("SHARED_PREF_SEND_TRACK_REFERRER", true)
            }
        }
    }
}
