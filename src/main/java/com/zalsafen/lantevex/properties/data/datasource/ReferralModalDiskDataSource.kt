/*
 * Keeps one boolean flag in private shared preferences that records whether the referral modal has
 * already been displayed; load reads the flag and saveModalShown sets it.
 */
package com.zalsafen.lantevex.properties.data.datasource

import android.content.Context
import android.content.SharedPreferences

internal class ReferralModalDiskDataSource(
    private val context: Context,
) {
    private fun getPreferences(): SharedPreferences {
        return context.getSharedPreferences(
            REFERRAL_PROGRAM_PREFERENCES_NAME,
            Context.MODE_PRIVATE
        )
    }

    /**
     * This returns false when the flag has never been written, so a fresh install counts as not
     * yet shown.
     */
    fun load(): Boolean {
        return getPreferences().getBoolean(REFERRAL_PROGRAM_DISPLAYED, false)
    }

    fun saveModalShown() {
        getPreferences().edit()
            .putBoolean(REFERRAL_PROGRAM_DISPLAYED, true)
            .apply()
    }

    companion object {
        private const val REFERRAL_PROGRAM_PREFERENCES_NAME = "ReferralProgramPreferences"
        private const val REFERRAL_PROGRAM_DISPLAYED = "ReferralProgramModal"
    }
}
