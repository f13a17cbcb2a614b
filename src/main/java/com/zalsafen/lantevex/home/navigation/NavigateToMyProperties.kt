package com.zalsafen.lantevex.home.navigation

import android.content.Context
import android.content.Intent

import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation

class NavigateToMyProperties(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
    private val myPropertiesNavigation: MyPropertiesNavigation
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        val deeplink = intent.data?.toString()
        // A missing data URI gives null, which maps to false.
        return deeplink?.startsWith("lantevex://account") ?: false
    }

    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(homeMustBeTrack(intent))
        myPropertiesNavigation.startFrom(context)
    }

    /**
     * For an intent accepted by canNavigate the data URI is non-null, so this gives false.
     */
    private fun homeMustBeTrack(intent: Intent) = intent.data == null && intent.extras == null

    companion object
}
