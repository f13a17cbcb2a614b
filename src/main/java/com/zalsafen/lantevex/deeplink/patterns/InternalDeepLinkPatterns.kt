/*
 * Maps each internal deep link URI prefix to the fully qualified class name of the activity that
 * handles it. fromUri scans the entries in declaration order, skipping SPLASH, and returns the
 * first one whose uri is a case-sensitive prefix of the input. Query strings and paths after the
 * prefix still match.
 */
package com.zalsafen.lantevex.deepLink.patterns

/**
 * activity is passed to Intent.setClassName, and several patterns share DemandsActivity.
 */
internal enum class InternalDeepLinkPatterns(
    val uri: String,
    val activity: String
) {
    SAVED_SEARCH("lantevex://savedsearches", "com.zalsafen.lantevex.demands.view.ui.DemandsActivity"),
    GUEST_SAVED_SEARCH("lantevex://guestavedsearches", "com.zalsafen.lantevex.demands.view.ui.DemandsActivity"),
    FAVOURITE("lantevex://favorites", "com.zalsafen.lantevex.favorites.ui.list.view.FavoritesActivity"),
    LOGIN("lantevex://login", "com.zalsafen.lantevex.account.view.ui.AuthActivity"),
    REGISTER("lantevex://register", "com.zalsafen.lantevex.account.view.ui.RegisterActivity"),
    MAP("lantevex://map", "com.zalsafen.lantevex.map.view.ui.MapActivity"),
    MICROSITE("lantevex://microsite", "com.zalsafen.lantevex.microsite.view.ui.AgencyPropertiesActivity"),
    DETAIL("lantevex://propertydetail", "com.zalsafen.lantevex.property.ui.screen.SingleDetailActivity"),
    HOME("lantevex://home", "com.zalsafen.lantevex.home.view.ui.NewHomeActivity"),
    MORTGAGE("lantevex://mortgage", "com.zalsafen.lantevex.mortgage.view.ui.WebViewMortgageActivity"),
    SPLASH("", "com.zalsafen.lantevex.splash.view.ui.SplashActivity"),
    PROPERTIES("lantevex://dynamic_deeplink", "com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity"),
    SAVED_SEARCH_SEND_MESSAGE("lantevex://savedsearchsendmessage", "com.zalsafen.lantevex.demands.view.ui.DemandsActivity"),
    SAVED_SEARCH_ADD_FAVORITE("lantevex://savedsearchaddfavorite", "com.zalsafen.lantevex.demands.view.ui.DemandsActivity");

    companion object {
        // SPLASH has an empty uri that would match anything, so it is only used as the fallback
        fun fromUri(uri: String): InternalDeepLinkPatterns =
            values().filter { deepLinkPattern -> deepLinkPattern != SPLASH }
                .find { deepLinkPattern -> uri.startsWith(deepLinkPattern.uri) } ?: SPLASH
    }
}
