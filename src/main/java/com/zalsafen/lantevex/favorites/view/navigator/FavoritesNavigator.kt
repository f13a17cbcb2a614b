/*
 * Routes favorites screen actions: the home screen is opened from the view's navigation context,
 * and share requests are passed unchanged to the injected share navigator.
 */
package com.zalsafen.lantevex.favorites.view.navigator

import android.content.Context
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView
import com.zalsafen.lantevex.home.view.ui.HomeActivity
import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel
import com.zalsafen.lantevex.property.ui.navigator.ShareIconNavigator

class FavoritesNavigator internal constructor(
    private val shareIconNavigator: ShareIconNavigator
) {

    fun navigateToHome(view: NavigationAwareView?) {
        // Without a view or a context there is nowhere to start from, so nothing happens.
        val context: Context = view?.navigationContext ?: return
        context.startActivity(HomeActivity.getIntent(context, true))
    }

    fun goToShare(propertyIconShare: PropertyIconShareViewModel, view: NavigationAwareView?) {
        shareIconNavigator.goToShare(propertyIconShare, view)
    }
}
