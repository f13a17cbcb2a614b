/*
 * Opens FavoritesListsActivity, either plainly or from a deep link. For a deep link, the link id
 * chooses a mode string passed as the ExtraDeeplink extra, and a collaborative link also sets the
 * intent data.
 */
package com.zalsafen.lantevex.favorites.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.zalsafen.lantevex.favorites.ui.list.view.FavoritesListsActivity
import com.zalsafen.lantevex.navigation.favorites.FavoritesNavigation

class FavoritesNavigationImpl : FavoritesNavigation {

    override fun deepLinkContracts(): List<@JvmSuppressWildcards DeepLinkContract> =
        super.deepLinkContracts()

    override fun startFrom(activity: Activity) {
        activity.startActivity(getIntent(activity))
    }

    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) {
        val intent = getIntent(context)
        // For example, a url ending in /collaborate/abc?stc=x gives data abc; if a marker is
        // missing, substringAfter or substringBefore keeps the whole string on that side.
        if (id == "CollaborativeList") {
            // The collaborative list code sits between "/collaborate/" and the "?stc=" query
            intent.data = Uri.parse(url.substringAfter("/collaborate/").substringBefore("?stc="))
        }
        intent.putExtra("ExtraDeeplink", id.toFavoritesListLauncher())
        context.startActivity(intent)
    }

    /**
     * Any id other than the two listed falls back to DEFAULT, so the screen always receives one of
     * three values.
     */
    private fun String.toFavoritesListLauncher() = when (this) {
        "NotContactedList" -> "NOT_CONTACTED"
        "CollaborativeList" -> "COLLABORATIVE_LIST"
        else -> "DEFAULT"
    }

    private fun getIntent(context: Context) = Intent(context, FavoritesListsActivity::class.java)

}
