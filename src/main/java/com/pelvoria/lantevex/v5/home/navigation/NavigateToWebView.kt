/*
 * Opens PreferencesWebViewActivity for home intents whose "NotificationType" extra maps to
 * WEB_VIEW. The screen is titled with the app name and loads the "url" extra.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.content.Context
import android.content.Intent
import com.fenlelia.lantevex.home.navigation.HomeNavigation
import com.fenlelia.lantevex.home.navigation.Navigate
import com.pelvoria.lantevex.v5.webView.PreferencesWebViewActivity
import com.appnexus.opensdk.R
import com.zalsafen.lantevex.notifications.domain.model.NotificationType

class NavigateToWebView(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        return intent.extras?.let { NotificationType.fromRequestCode(it.getInt("NotificationType", -1)) } == NotificationType.WEB_VIEW
    }

    /**
     * Extras must be present, since the !! below throws otherwise. They are always there when
     * canNavigate returned true.
     */
    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(trackHome = homeMustBeTrack(intent))
        PreferencesWebViewActivity.openActivity(
            context,
            context.getString(R.string.app_name),
            intent.extras!!.getString("url")
        )
    }

    /**
     * Returns true only when the intent has neither a data URI nor an extras bundle.
     */
    private fun homeMustBeTrack(intent: Intent): Boolean {
        return intent.data == null && intent.extras == null
    }
}
