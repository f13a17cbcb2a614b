package com.fenlelia.lantevex.home.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.HomeDeepLinkLauncher

interface HomeLauncher : HomeDeepLinkLauncher {

    fun getIntent(context: Context, initializeSearch: Boolean): Intent

    fun startFrom(context: Context, initializeSearch: Boolean)

    fun getIntent(context: Context, data: Uri?, extras: Bundle?): Intent

    fun startFrom(context: Context, data: Uri?, extras: Bundle?)

    /**
     * These identifiers are the ones passed into the contracts below, so renaming one changes the
     * identifier its contract carries.
     */
    companion object {
        const val DEEPLINK_ID_HOME = "HomeDeepLink"
        const val DEEPLINK_ID_BUILDING = "BuildingDeepLink"
        const val DEEPLINK_ID_PTA = "PTADeepLink"
        const val DEEPLINK_ID_ACCOUNT = "AccountDeepLink"
        const val DEEPLINK_ID_RECOMMENDER = "RecommenderDeepLink"
        const val DEEPLINK_ID_MESSAGING = "MessagingDeepLink"
        const val DEEPLINK_ID_LAST_SEARCH = "LastSearchDeepLink"
        const val DEEPLINK_ID_APP_SETTINGS = "AppSettingsDeepLink"
    }

    override fun deepLinkContracts(): List<DeepLinkContract> {
        return listOf(
            DeepLinkContract.Internal(DEEPLINK_ID_HOME, "^lantevex://home.*", false),
            DeepLinkContract.Internal(DEEPLINK_ID_BUILDING, "^lantevex://building.*", false),
            DeepLinkContract.Internal(DEEPLINK_ID_PTA, "^lantevex://pta.*", false),
            DeepLinkContract.Internal(DEEPLINK_ID_ACCOUNT, "^lantevex://account.*", false),
            DeepLinkContract.Internal(DEEPLINK_ID_RECOMMENDER, "^lantevex://recommender.*", false),
            DeepLinkContract.Internal(DEEPLINK_ID_MESSAGING, "^lantevex://messaging.*", false),
            DeepLinkContract.Internal(DEEPLINK_ID_LAST_SEARCH, "^lantevex://last-search.*", false),
            DeepLinkContract.Internal(DEEPLINK_ID_APP_SETTINGS, "^lantevex://app-settings.*", false)
        )
    }
}
