/*
 * Implements the favorites navigator by starting activities from the context that a
 * navigation-aware view exposes, and hands sharing on to the injected share navigator. Each step
 * does nothing when the view or its navigation context is null.
 */
package com.zalsafen.lantevex.favorites.view.navigator

import android.content.Intent

import com.zalsafen.lantevex.favorites.ui.detail.view.FavoritePropertyDetailActivity
import com.zalsafen.lantevex.favorites.ui.list.view.navigator.FavoritesNavigator
import com.zalsafen.lantevex.home.view.ui.HomeActivity
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel
import com.zalsafen.lantevex.property.ui.navigator.ShareIconNavigator

class FavoritesNavigatorImpl(
    private val shareIconNavigator: ShareIconNavigator
) : FavoritesNavigator {

    override fun navigateToHome(view: NavigationAwareView?) {
        // HomeActivity builds the intent, and this caller always passes true as its second
        // argument.
        view?.navigationContext?.let { context ->

            context.startActivity(HomeActivity.getIntent(context, true))
        }
    }

    override fun goToShare(propertyIconShare: PropertyIconShareViewModel, view: NavigationAwareView?) {
        // Forwards both arguments unchanged, including a null view, so null handling is up to the
        // share navigator.
        shareIconNavigator.goToShare(propertyIconShare, view)
    }

    override fun goToPropertyDetail(view: NavigationAwareView?) {
        // Opens the favorite detail screen with an explicit intent that carries no extras.
        view?.navigationContext?.let { context ->

            context.startActivity(
                    Intent(
                            context, FavoritePropertyDetailActivity::class.java
                    )
            )
        }
    }
}
