/*
 * Holds the chosen sort key together with the page name of a favourites-list detail screen.
 */
package com.zalsafen.lantevex.tracking.model.favorites

data class FavoritesListDetailTrackingModel(val sortBy: String, val pageName: FavoritesListDetailPageName)
