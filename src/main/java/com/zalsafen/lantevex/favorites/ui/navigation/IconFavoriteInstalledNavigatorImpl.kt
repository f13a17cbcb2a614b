/*
 * Starts the login and new favorite assignation screens for a result from the context it was
 * given. This works only when that context is an Activity.
 */
package com.zalsafen.lantevex.favorites.ui.navigation

import android.app.Activity
import android.content.Context

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.R.anim
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.IconFavoriteInstalledNavigator

class IconFavoriteInstalledNavigatorImpl(
    private val context: Context,
    private val authLauncher: AuthLauncher,
    private val favoritesNewAssignationNavigation: FavoriteNewAssignationNavigation,
) : IconFavoriteInstalledNavigator {

    override fun showLoginForResult(requestCode: Int, initialFragmentType: InitialFragmentType) {
        // A non-Activity context turns this into a silent no-op: nothing starts and no result ever
        // arrives for requestCode.
        val activity = context as? Activity ?: return

        authLauncher.startForResultFrom(
            originActivity = activity,
            requestCode = requestCode,
            initialFragmentType = initialFragmentType
        )

        // Must follow the start call, because it sets the animation of the transition just begun:
        // the login screen slides in from the bottom while the current one stays put.
        activity.overridePendingTransition(anim.slide_from_bottom, anim.stay)
    }

    override fun showFavoritesNewAssignation(arguments: FavoriteAssignationArguments) {
        // Same guard as above; the assignation screen's result returns to this activity, and no
        // request code is chosen here.
        val activity = context as? Activity ?: return

        favoritesNewAssignationNavigation.startForResultFrom(
            originActivity = activity,
            arguments = arguments
        )
    }
}
