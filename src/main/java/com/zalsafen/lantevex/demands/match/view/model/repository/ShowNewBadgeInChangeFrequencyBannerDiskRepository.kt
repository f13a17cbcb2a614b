/*
 * Stores one boolean under a fixed SharedPreferences key behind the shown property. Reading
 * returns false until a value has been written. Writes go through the core-ktx edit block, which
 * applies them asynchronously.
 */
package com.zalsafen.lantevex.demands.match.view.model.repository

import android.content.SharedPreferences
import androidx.core.content.edit

class ShowNewBadgeInChangeFrequencyBannerDiskRepository(
    private val sharedPreferences: SharedPreferences
) : ShowNewBadgeInChangeFrequencyBannerRepository {

    private companion object {
        const val PreferenceKey = "matches_NewTagInChangeFrequencyBannerShown"
    }

    override var shown: Boolean
        get() = sharedPreferences.getBoolean(PreferenceKey, false)
        set(newValue) {
            sharedPreferences.edit { putBoolean(PreferenceKey, newValue) }
        }
}
