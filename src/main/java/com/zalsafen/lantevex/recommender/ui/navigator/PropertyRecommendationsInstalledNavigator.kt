/*
 * Implements PropertyRecommendationsNavigator by passing each navigation call to its own launcher,
 * with the stored activity as the starting point. Detail, share and login only start a screen. The
 * two favorite flows start for a result, each with its own fixed request code. A null property key
 * makes detail navigation do nothing.
 */
package com.zalsafen.lantevex.recommender.ui.navigator

import android.app.Activity
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.navigation.property.PropertyRecommendationsNavigator
import com.zalsafen.lantevex.navigation.property.PropertySingleDetailNavigation
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * Holds the activity for its whole lifetime, so each instance must stay tied to that activity.
 */
class PropertyRecommendationsInstalledNavigator(
    private val activity: Activity,
    private val propertySingleDetailNavigation: PropertySingleDetailNavigation,
    private val shareLauncher: ShareLauncher,
    private val favoriteAssignationNavigation: FavoriteAssignationNavigation,
    private val favoriteNewAssignationNavigation: FavoriteNewAssignationNavigation,
    private val authLauncher: AuthLauncher
) : PropertyRecommendationsNavigator {

    override fun goToDetail(propertyKey: PropertyKeyPresentationModel?) {
        // A null key returns without navigating and without reporting anything to the caller.
        propertyKey?.let {
            // Uses the smart-cast propertyKey rather than it; both are the same non-null value
            // here.
            propertySingleDetailNavigation.startFrom(activity, propertyKey)
        }
    }

    override fun goToShare(shareArgument: ShareArgument) {
        shareLauncher.startFrom(activity, shareArgument)
    }

    override fun goToFavoritePartialRemove(arguments: FavoriteAssignationArguments) {
        // Partial removal opens the existing-assignation screen for a result under request code
        // 20009.
        favoriteAssignationNavigation.startForResultFrom(activity, arguments, 20009)
    }

    override fun goToRecommendedAdFavoriteAssignation(arguments: FavoriteAssignationArguments) {
        // Assigning a recommended ad opens the new-assignation screen instead, under a different
        // code, 20002.
        favoriteNewAssignationNavigation.startForResultFrom(activity, arguments, 20002)
    }

    override fun goToLoginScreen(initialFragmentType: InitialFragmentType) {
        // Login opens on whichever initial fragment the caller asks for.
        authLauncher.startFrom(activity, initialFragmentType)
    }
}
