/*
 * Starts preferences from an Activity and can open password recovery for a given email.
 */
package com.zalsafen.lantevex.navigation.preferences

import android.app.Activity

interface PreferencesRouter {
    fun startFrom(
        activity: Activity
    )

    fun goToRememberPassword(email: String)
}
