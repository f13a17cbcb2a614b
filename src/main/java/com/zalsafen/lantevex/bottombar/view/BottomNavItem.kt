/*
 * Fixed set of bottom navigation entries, each binding a title string, an icon drawable and the
 * Tab it opens. The profile entry is split into logged and not-logged variants that differ only in
 * icon, and two prebuilt lists choose one of them for the bar.
 */
package com.zalsafen.lantevex.bottombar.view

import com.zalsafen.lantevex.bottombar.R
import com.zalsafen.lantevex.navigation.bottombar.Tab

sealed class BottomNavItem(
    val title: Int,
    val icon: Int,
    val tab: Tab
) {

    object Home : BottomNavItem(
        title = R.string.tab_title_search,
        icon = R.drawable.ic_bottom_bar_icon_search,
        tab = Tab.Search
    )

    object FavoritesLists : BottomNavItem(
        title = R.string.tab_title_favorites_lists,
        icon = R.drawable.ic_bottom_bar_icon_heart,
        tab = Tab.Favorites
    )

    object Alerts : BottomNavItem(
        title = R.string.tab_title_alerts,
        icon = R.drawable.ic_bottom_bar_icon_alerts,
        tab = Tab.Alerts
    )

    object Inbox : BottomNavItem(
        title = R.string.tab_title_messages,
        icon = R.drawable.ic_bottom_bar_icon_messaging,
        tab = Tab.Inbox
    )

    /**
     * Both subtypes share the account title and Tab.More, so a login change swaps only the icon.
     */
    sealed class Profile(profileIcon: Int) : BottomNavItem(
        title = R.string.tab_title_account,
        icon = profileIcon,
        tab = Tab.More
    ) {

        object UserLogged : Profile(R.drawable.ic_bottom_bar_icon_logged_account)
        object UserNotLogged : Profile(R.drawable.ic_bottom_bar_icon_account)
    }

    companion object {

        /**
         * Both lists hold the same five items in the same order, so each item keeps its position
         * whichever list is shown.
         */
        val NOT_LOGGED_BOTTOM_NAV_ITEMS: List<BottomNavItem> =
            listOf(Home, FavoritesLists, Alerts, Inbox, Profile.UserNotLogged)
        val LOGGED_BOTTOM_NAV_ITEMS: List<BottomNavItem> =
            listOf(Home, FavoritesLists, Alerts, Inbox, Profile.UserLogged)
    }
}
