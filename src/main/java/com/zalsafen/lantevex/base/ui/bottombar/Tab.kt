package com.zalsafen.lantevex.base.ui.bottombar

/**
 * The tabs of the older bottom bar, in the bar's order; Messages opens the older inbox.
 */
enum class Tab {
    Search,
    Favorites,
    Alerts,
    Messages,
    More;

    companion object
}
