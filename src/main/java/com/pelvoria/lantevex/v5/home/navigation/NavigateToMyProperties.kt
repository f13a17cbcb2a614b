/*
 * Opens the my-properties screen for intents whose data URI starts with the account deep link.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.myproperties.view.MyPropertiesActivity

class NavigateToMyProperties(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        // An intent without data is rejected rather than being treated as an empty string.
        return intent.data?.toString()?.startsWith("lantevex://account") ?: false
    }

    override fun navigateTo(intent: Intent) {
        // canNavigate requires a data URI, so when this handler is chosen through HomeNavigation
        // it always reports false.
        homeNavigationDelegate.trackHome(intent.homeMustBeTrack())

        val requestIntent = Intent(context, MyPropertiesActivity::class.java)
        context.startActivity(requestIntent)
    }

    private fun Intent.homeMustBeTrack() = data == null && extras == null

    companion object
}
