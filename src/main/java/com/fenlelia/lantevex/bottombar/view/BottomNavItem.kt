/*
 * Defines each bottom-nav entry's title, icon and navigation tab as sealed singletons, plus four
 * fixed five-item orderings that choose the logged or not-logged profile item and Alerts or
 * Novelties.
 */
package com.fenlelia.lantevex.bottombar.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenlelia.lantevex.bottombar.R
import com.zalsafen.lantevex.navigation.bottombar.Tab

sealed class BottomNavItem(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val tab: Tab
) {

    data object Home : BottomNavItem(R.string.tab_title_search, R.drawable.ic_bottom_bar_icon_search, Tab.Search)
    data object Novelties : BottomNavItem(R.string.tab_title_alerts, R.drawable.ic_bottom_bar_icon_alerts, Tab.Alerts)
    data object Inbox : BottomNavItem(R.string.tab_title_messages, R.drawable.ic_bottom_bar_icon_messaging, Tab.Inbox)
    /**
     * Alerts and Novelties share title, icon and tab, so only object identity tells them apart.
     */
    data object Alerts : BottomNavItem(R.string.tab_title_alerts, R.drawable.ic_bottom_bar_icon_alerts, Tab.Alerts)
    data object FavoritesLists : BottomNavItem(R.string.tab_title_favorites_lists, R.drawable.ic_bottom_bar_icon_heart, Tab.Favorites)

    /**
     * Profile subtypes share the account title and Tab.More and differ only in icon, so login
     * state is shown by swapping the item.
     */
    sealed class Profile(
        profileIcon: Int
    ) : BottomNavItem(R.string.tab_title_account, profileIcon, Tab.More) {
        data object UserLogged : Profile(R.drawable.ic_bottom_bar_icon_logged_account)
        data object UserNotLogged : Profile(R.drawable.ic_bottom_bar_icon_account)
    }

    companion object {
        /**
         * Only the third and fifth positions differ across these four lists.
         */
        val NOT_LOGGED_BOTTOM_NAV_ITEMS = listOf(Home, FavoritesLists, Alerts, Inbox, Profile.UserNotLogged)
        val NOT_LOGGED_BOTTOM_NAV_ITEMS_NOVELTIES = listOf(Home, FavoritesLists, Novelties, Inbox, Profile.UserNotLogged)
        val LOGGED_BOTTOM_NAV_ITEMS = listOf(Home, FavoritesLists, Alerts, Inbox, Profile.UserLogged)
        val LOGGED_BOTTOM_NAV_ITEMS_NOVELTIES = listOf(Home, FavoritesLists, Novelties, Inbox, Profile.UserLogged)
    }
}
