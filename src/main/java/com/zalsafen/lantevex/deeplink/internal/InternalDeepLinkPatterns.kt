package com.zalsafen.lantevex.deeplink.internal

internal enum class InternalDeepLinkPatterns(val uri: String, val activity: String) {
    SAVED_SEARCH(
        "lantevex://savedsearches",
        "com.zalsafen.lantevex.demands.view.ui.DemandsActivity"
    ),
    GUEST_SAVED_SEARCH(
        "lantevex://guestavedsearches",
        "com.zalsafen.lantevex.demands.view.ui.DemandsActivity"
    ),
    FAVOURITE("lantevex://favorites", "com.zalsafen.lantevex.favorites.view.ui.FavoritesActivity"),
    LOGIN("lantevex://login", "com.zalsafen.lantevex.account.view.ui.AuthActivity"),
    REGISTER("lantevex://register", "com.zalsafen.lantevex.account.view.ui.RegisterActivity"),
    MAP("lantevex://map", "com.zalsafen.lantevex.map.view.ui.MapActivity"),
    MICROSITE(
        "lantevex://microsite",
        "com.zalsafen.lantevex.microsite.view.ui.AgencyPropertiesActivity"
    ),
    DETAIL(
        "lantevex://propertydetail",
        "com.zalsafen.lantevex.property.ui.screen.SingleDetailActivity"
    ),
    HOME("lantevex://home", "com.zalsafen.lantevex.home.view.ui.HomeActivity"),
    MORTGAGE("lantevex://mortgage", "com.zalsafen.lantevex.mortgage.view.ui.MortgageActivity"),
    /**
     * SPLASH is left out of prefix matching and is returned only when no other entry matches.
     */
    SPLASH("", "com.zalsafen.lantevex.splash.view.ui.SplashActivity"),
    PROPERTIES(
        "lantevex://dynamic_deeplink",
        "com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity"
    );

    companion object {
        fun fromUri(uri: String): InternalDeepLinkPatterns {
            return values().filter { it != SPLASH }.firstOrNull {
                uri.startsWith(it.uri)
            } ?: SPLASH

        }
    }
}
