/*
 * Starts the favourites screen from an activity and, through a default deepLinkContracts, declares
 * which internal and external links route to favourites.
 */
package com.zalsafen.lantevex.navigation.favorites

import android.app.Activity
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher

interface FavoritesNavigation : DeepLinkLauncher {

    fun startFrom(activity: Activity)

    /**
     * Patterns are regular expressions; the first internal one already matches every favourites
     * link, including not-contacted, so which contract wins depends on how the launcher picks
     * among matches.
     */
    override fun deepLinkContracts(): List<DeepLinkContract> {
        return listOf(
            DeepLinkContract.Internal(
                "FavoritesDeepLink",
                "^lantevex://favorites.*"
            ),
            DeepLinkContract.Internal(
                "NotContactedList",
                "^lantevex://favorites/not-contacted$"
            ),
            DeepLinkContract.External(
                "CollaborativeList",
                ".*favorites-list/collaborate/.*"
            ),
            DeepLinkContract.External(
                "Lists",
                ".*favorites-list"
            )
        )
    }

    companion object
}
