package com.fenlelia.lantevex.collaborative.favorite.icon.presentation.model

import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

/**
 * Sealed, so a `when` over the icon state must handle both cases. Both cases carry the list id and
 * tracking model, so callers can read them without knowing which case they hold; only Selected has
 * a favorite id, only UnSelected an ad id.
 */
sealed class CollaborativeFavoriteIconPresentationModel(
    open val favoriteListId: String,
    open val trackingModel: FavoriteEventTrackingModel
) {
    /**
     * Represents selected item info.
     * @param favoriteUId Identifier of the selected item in a collaborative favorite list.
     * @param favoriteListId Identifier of a collaborative favorite list.
     * @param trackingModel Tracking information of the favorite add/remove event.
     */
    data class Selected(
        val favoriteUId: String,
        override val favoriteListId: String,
        override val trackingModel: FavoriteEventTrackingModel
    ) : CollaborativeFavoriteIconPresentationModel(favoriteListId, trackingModel)

    /**
     * Represents an unselected item info.
     * @param adId Identifier of the ad.
     * @param favoriteListId Identifier of a collaborative favorite list.
     * @param trackingModel Tracking information of the favorite add/remove event.
     */
    data class UnSelected(
        val adId: String,
        override val favoriteListId: String,
        override val trackingModel: FavoriteEventTrackingModel
    ) : CollaborativeFavoriteIconPresentationModel(favoriteListId, trackingModel)
}
