/*
 * Turns bottom-bar actions into screen launches from one origin activity, finishing that activity
 * after each launch. Every tab maps to the startFrom of one navigation object, goToFirstTab reuses
 * the Search route, and goHome launches home with search initialized and a slide transition. exit
 * only finishes. Because the origin finishes right after the target starts, switching tabs
 * replaces the current screen instead of stacking a new one on top of it.
 */
package com.fenlelia.lantevex.bottombar.view.navigator

import android.app.Activity

import com.fenlelia.lantevex.home.router.HomeLauncher
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.navigation.bottombar.BottomBarNavigator
import com.zalsafen.lantevex.navigation.bottombar.Tab
import com.zalsafen.lantevex.navigation.demands.DemandsNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesNavigation
import com.zalsafen.lantevex.navigation.inbox.InboxNavigation
import com.zalsafen.lantevex.navigation.preferences.PreferencesLauncher
import com.zalsafen.lantevex.navigation.properties.MapListNavigation

class BottomBarNavigatorImpl(
    private val originActivity: Activity,
    private val demandsNavigation: DemandsNavigation,
    private val mapListNavigation: MapListNavigation,
    private val favoritesNavigation: FavoritesNavigation,
    private val preferencesLauncher: PreferencesLauncher,
    private val homeLauncher: HomeLauncher,
    private val inboxNavigation: InboxNavigation,
) : BottomBarNavigator {

    /**
     * The target is started before finish so the new screen takes the origin's place in the back
     * stack.
     */
    override fun goToTab(tab: Tab) {
        when (tab) {
            Tab.Search -> mapListNavigation.startFrom(originActivity)
            Tab.Favorites -> favoritesNavigation.startFrom(originActivity)
            Tab.Alerts -> demandsNavigation.startFrom(originActivity)
            Tab.Inbox -> inboxNavigation.startFrom(originActivity)
            Tab.More -> preferencesLauncher.startFrom(originActivity)
        }
        originActivity.finish()
    }

    /**
     * Same launch as goToTab(Tab.Search), so Search counts as the first tab.
     */
    override fun goToFirstTab() {
        mapListNavigation.startFrom(originActivity)
        originActivity.finish()
    }

    override fun goHome() {
        homeLauncher.startFrom(
            context = originActivity,
            initializeSearch = true
        )
        // overridePendingTransition applies to the launch just made, so it has to follow startFrom
        // and come before finish.
        originActivity.overridePendingTransition(
            R.anim.slide_from_left,
            R.anim.slide_to_right
        )
        originActivity.finish()
    }

    override fun exit() {
        originActivity.finish()
    }
}
