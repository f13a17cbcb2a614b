package com.fenlelia.lantevex.home.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.navigation.pta.CheckPublishAdAllowedNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class NavigateToPta(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
) : Navigate, KoinComponent {

    /**
     * Koin's inject is lazy, so the navigator is resolved with this context only on first use in
     * navigateTo.
     */
    private val checkPublishAdAllowedNavigator: CheckPublishAdAllowedNavigator by inject { parametersOf(context) }

    override fun canNavigate(intent: Intent): Boolean {
        val intentData: Uri? = intent.data
        return navigateToPtaForUri(intentData)
    }

    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(homeMustBeTrack(intent))
        checkPublishAdAllowedNavigator.goToPublishAd()
    }

    /**
     * True only for a bare intent carrying neither data nor extras.
     */
    private fun homeMustBeTrack(intent: Intent): Boolean = intent.data == null && intent.extras == null

    companion object {
        const val LANTEVEX_URI_PTA = "lantevex://pta"
    }

    private fun navigateToPtaForUri(uri: Uri?): Boolean =
        uri?.toString()?.startsWith(LANTEVEX_URI_PTA) ?: false
}
