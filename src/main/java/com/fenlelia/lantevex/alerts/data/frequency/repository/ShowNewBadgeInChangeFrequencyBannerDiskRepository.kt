/*
 * Stores the badge-shown flag in SharedPreferences so that it survives app restarts. It reads as
 * false until something sets it.
 */
package com.fenlelia.lantevex.alerts.data.frequency.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.fenlelia.lantevex.alerts.domain.frequency.repository.ShowNewBadgeInChangeFrequencyBannerRepository

internal class ShowNewBadgeInChangeFrequencyBannerDiskRepository(
    private val sharedPreferences: SharedPreferences,
) : ShowNewBadgeInChangeFrequencyBannerRepository {
    override var shown: Boolean
        get() = sharedPreferences.getBoolean("matches_NewTagInChangeFrequencyBannerShown", false)
        set(value) {
            // The edit extension applies changes asynchronously by default, so the write is queued
            // rather than blocking the caller.
            sharedPreferences.edit {
                putBoolean("matches_NewTagInChangeFrequencyBannerShown", value)
            }
        }
}
