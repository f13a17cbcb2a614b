/*
 * Implements apply with an empty body, so calling it does nothing.
 */
package com.zalsafen.lantevex.base.utils

import android.content.SharedPreferences

class LeakCanaryWrapperImpl(
    private val sharedPreferencesDemo: SharedPreferences
) : LeakCanaryWrapper {

    override fun apply() {
    }
}
