/*
 * Opens the preferences screen, starting it from the given Activity.
 */
package com.zalsafen.lantevex.navigation.preferences

import android.app.Activity

interface PreferencesNavigation {

    fun startFrom(activity: Activity)
}
