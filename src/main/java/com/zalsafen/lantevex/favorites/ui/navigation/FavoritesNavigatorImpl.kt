/*
 * Routes the favorites screen to the home, share and favorite property detail screens. Each call
 * hands the stored origin activity and its argument to the matching navigation object.
 */
package com.zalsafen.lantevex.favorites.ui.navigation

import android.app.Activity

import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesNavigator
import com.zalsafen.lantevex.navigation.home.HomeNavigation
import com.zalsafen.lantevex.navigation.share.ShareNavigation
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

class FavoritesNavigatorImpl(private val originActivity: Activity,
                             private val shareNavigation: ShareNavigation,
                             private val homeNavigation: HomeNavigation,
                             private val favoritePropertyDetailNavigation: FavoritePropertyDetailNavigation) : FavoritesNavigator {

    override fun goToHome() {
        homeNavigation.startFrom(originActivity, true)
    }

    override fun goToShare(share: ShareArgument) {
        shareNavigation.startFrom(originActivity, share)
    }

    override fun goToFavoritePropertyDetail(index: Int) {
        // Starts the detail screen for a result, so the outcome comes back to originActivity's
        // result callback with the given index as input.
        favoritePropertyDetailNavigation.startForResultFrom(originActivity, index)
    }
}
