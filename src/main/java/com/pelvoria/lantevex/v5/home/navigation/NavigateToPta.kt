/*
 * Routes deep-link intents whose URI starts with the PTA scheme into the PTA phone validation
 * flow. Before navigating, it tells the home delegate whether the intent had neither data nor
 * extras. canNavigate does the match and navigateTo does the work. navigateTo does not recheck the
 * URI, so it relies on an earlier successful canNavigate.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.zalsafen.lantevex.navigation.pta.PtaPhoneValidationNavigator

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class NavigateToPta(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate
) : Navigate, KoinComponent {

    /**
     * Resolved lazily from Koin on first access, with this class's context passed as the
     * construction parameter.
     */
    private val ptaPhoneValidationNavigator: PtaPhoneValidationNavigator by inject { parametersOf(context) }

    override fun canNavigate(intent: Intent): Boolean = intent.data.navigateToPtaForUri()

    private fun Uri?.navigateToPtaForUri(): Boolean = this?.toString()?.startsWith(PTA_SCHEME) == true

    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(intent.homeMustBeTrack())

        ptaPhoneValidationNavigator.navigateToPta()
    }

    /**
     * True only when both data and extras are null. After canNavigate has matched, data is
     * non-null, so this is false on that path.
     */
    private fun Intent.homeMustBeTrack() = data == null && extras == null

    companion object {
        private const val PTA_SCHEME = "lantevex://pta"
    }

}
