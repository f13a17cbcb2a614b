package com.zalsafen.lantevex.navigation.bottombar

/**
 * The bottom bar's tabs, in the bar's order; the tracker sends a tab's ordinal.
 */
enum class Tab {
    Search,
    Favorites,
    Alerts,
    Inbox,
    More;

    companion object
}
