/*
 * Immutable snapshot of what a favorites-lists screen renders, bundling the lists and their
 * filters with a subtitle flag, title suggestions and analytics data.
 */
package com.fenlelia.lantevex.favorites.presentation.model

import com.zalsafen.lantevex.tracking.model.favorites.FavoritesListsTrackingModel

data class FavoritesListsPresentationModel(
    val favoritesLists: List<FavoriteListPresentationModel>,
    val filters: List<FavoritesFiltersPresentationModel>,
    val showSubtitle: Boolean,
    val suggestedListsTitles: List<String>,
    val trackingModel: FavoritesListsTrackingModel
)
