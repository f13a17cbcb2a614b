/*
 * Opens the my-properties screen for intents whose URI starts with the account prefix, reporting
 * home tracking before starting it.
 */
package com.fenlelia.lantevex.home.navigation

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.navigation.myproperties.MyPropertiesNavigation

class NavigateToMyProperties(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
    private val myPropertiesNavigation: MyPropertiesNavigation,
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        return intent.data?.toString()?.startsWith(LANTEVEX_URI_ACCOUNT) ?: false
    }

    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(homeMustBeTrack(intent))
        myPropertiesNavigation.startFrom(context)
    }

    /**
     * After canNavigate has matched, the URI is non-null, so this yields false.
     */
    private fun homeMustBeTrack(intent: Intent): Boolean =
        intent.data == null && intent.extras == null

    companion object {
        const val LANTEVEX_URI_ACCOUNT: String = "lantevex://account"
    }
}
