/*
 * Opens the preferences grid screen: startFrom builds an explicit intent for
 * PreferencesGridActivity from the given activity and starts it with no extras.
 */
package com.zalsafen.lantevex.preferences.view.ui.navigation

import android.app.Activity
import android.content.Intent
import com.zalsafen.lantevex.navigation.preferences.PreferencesNavigation
import com.zalsafen.lantevex.preferences.view.PreferencesGridActivity

class PreferencesNavigationImpl : PreferencesNavigation {

    override fun startFrom(activity: Activity) {
        activity.startActivity(Intent(activity, PreferencesGridActivity::class.java))
    }
}
