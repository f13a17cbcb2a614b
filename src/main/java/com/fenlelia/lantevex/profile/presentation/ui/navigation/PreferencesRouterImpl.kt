/*
 * Fulfils the shared preferences router by starting the profile settings activity from the calling
 * activity, using the intent that ProfileSettingsActivity builds.
 */
package com.fenlelia.lantevex.profile.presentation.ui.navigation

import android.app.Activity
import com.fenlelia.lantevex.profile.presentation.ui.ProfileSettingsActivity
import com.zalsafen.lantevex.navigation.preferences.PreferencesRouter

class PreferencesRouterImpl : PreferencesRouter {

    override fun startFrom(activity: Activity) {
        activity.startActivity(ProfileSettingsActivity.getIntent(activity))
    }
}
