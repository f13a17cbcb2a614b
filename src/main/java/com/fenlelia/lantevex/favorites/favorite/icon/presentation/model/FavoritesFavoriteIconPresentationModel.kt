/*
 * Carries the favorite and list ids to unassign, plus the tracking data passed alongside them.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.presentation.model

import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

data class FavoritesFavoriteIconPresentationModel(
    val favoriteId: String,
    val favoriteListId: String,
    val trackingModel: FavoriteEventTrackingModel,
)
