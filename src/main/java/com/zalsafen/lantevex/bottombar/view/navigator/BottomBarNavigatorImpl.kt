/*
 * Implements bottom bar navigation by starting the destination screen from the hosting activity
 * and then finishing that activity, so switching tabs replaces the current screen instead of
 * stacking on it. Each tab maps to one navigation helper passed in through the constructor.
 */
package com.zalsafen.lantevex.bottombar.view.navigator

import android.app.Activity
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.bottombar.BottomBarNavigator
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesNavigation
import com.zalsafen.lantevex.navigation.home.HomeNavigation
import com.zalsafen.lantevex.navigation.inbox.InboxNavigation
import com.zalsafen.lantevex.navigation.preferences.PreferencesLauncher
import com.zalsafen.lantevex.navigation.properties.MapListNavigation

internal class BottomBarNavigatorImpl (
    private val originActivity: Activity,
    private val demandsNavigation: DemandsNavigation,
    private val mapListNavigation: MapListNavigation,
    private val favoritesNavigation: FavoritesNavigation,
    private val preferencesLauncher: PreferencesLauncher,
    private val homeNavigation: HomeNavigation,
    private val inboxNavigation: InboxNavigation
) : BottomBarNavigator {

    override fun goToTab(tab: Tab) {
        when (tab) {
            Tab.Search -> mapListNavigation.startFrom(originActivity)
            Tab.Favorites -> favoritesNavigation.startFrom(originActivity)
            Tab.Alerts -> demandsNavigation.startFrom(originActivity)
            Tab.Inbox -> inboxNavigation.startFrom(originActivity)
            Tab.More -> preferencesLauncher.startFrom(originActivity)
        }
        // Runs after every branch, so the origin screen is closed once the new one has been
        // started.
        originActivity.finish()
    }

    /**
     * Opens the map/list search screen, the same target as Tab.Search.
     */
    override fun goToFirstTab() {
        mapListNavigation.startFrom(originActivity)
        originActivity.finish()
    }

    override fun goHome() {
        homeNavigation.startFrom(originActivity, true)
        // The slide animation is set after starting home and before finishing the origin, unlike
        // tab switches, which set none.
        originActivity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
        originActivity.finish()
    }

    /**
     * Closes the current screen without starting another one.
     */
    override fun exit() {
        originActivity.finish()
    }
}
