/*
 * Implements the shared favorites list navigator by handing each destination to its own navigation
 * helper. All routes except property assessment start from the single Activity given at
 * construction. The class keeps no state beyond its constructor dependencies, so each method is a
 * direct one-line delegation.
 */
package com.zalsafen.lantevex.sharedfavoritesui.navigation

import android.app.Activity

import com.zalsafen.lantevex.navigation.additionalservices.PropertyAssessmentNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteSharedPropertyDetailNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedListNavigator
import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedMapNavigation
import com.zalsafen.lantevex.navigation.home.HomeNavigation
import com.zalsafen.lantevex.navigation.share.ShareLauncher
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * originActivity is held for the navigator's whole life, so an instance should not outlive the
 * Activity it was built with.
 */
class FavoritesSharedListNavigatorImpl(
    private val originActivity: Activity,
    private val favoritesSharedMapNavigation: FavoritesSharedMapNavigation,
    private val favoriteSharedPropertyDetailNavigation: FavoriteSharedPropertyDetailNavigation,
    private val propertyAssessmentNavigation: PropertyAssessmentNavigation,
    private val homeNavigation: HomeNavigation,
    private val shareLauncher: ShareLauncher
) : FavoritesSharedListNavigator {

    override fun goToSharedFavoritesMap(listName: String) {
        favoritesSharedMapNavigation.startFrom(originActivity, listName)
    }

    override fun goToHome() {
        // The literal true is passed unchanged to HomeNavigation, which decides what it means.
        homeNavigation.startFrom(originActivity, true)
    }

    override fun goToShare(shareArgument: ShareArgument) {
        shareLauncher.startFrom(originActivity, shareArgument)
    }

    override fun goToSharedFavoriteDetail(propertyKey: PropertyKeyPresentationModel) {
        favoriteSharedPropertyDetailNavigation.startFrom(originActivity, propertyKey)
    }

    override fun goToPropertyAssessment() {
        // Unlike the other routes, this call receives no Activity, so propertyAssessmentNavigation
        // must be able to launch on its own.
        propertyAssessmentNavigation.openPropertyAssessment()
    }
}
