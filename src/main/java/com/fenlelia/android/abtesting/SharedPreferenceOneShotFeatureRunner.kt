/*
 * Stores one-shot state in SharedPreferences keyed by feature name; a missing key reads as
 * enabled, so reset removes the key instead of writing true.
 */
package com.fenlelia.android.abtesting

import android.content.SharedPreferences

class SharedPreferenceOneShotFeatureRunner(
    private val sharedPreferences: SharedPreferences
) : OneShotFeatureRunner {

    override fun isEnabled(oneShotFeature: OneShotFeature): Boolean {
        return sharedPreferences.getBoolean(oneShotFeature.name, true)
    }

    override fun markAsDisabled(oneShotFeature: OneShotFeature) {
        // apply() writes to disk in the background, but the next getBoolean already sees false.
        sharedPreferences.edit().putBoolean(oneShotFeature.name, false).apply()
    }

    override fun reset(oneShotFeature: OneShotFeature) {
        sharedPreferences.edit().remove(oneShotFeature.name).apply()
    }

    override fun toggle(oneShotFeature: OneShotFeature) {
        sharedPreferences.edit().putBoolean(oneShotFeature.name, !isEnabled(oneShotFeature)).apply()
    }
}
