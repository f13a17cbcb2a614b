/*
 * Builds the favorite-heart model for an ad shown inside a collaborative favorites list. Whether
 * the matched ad has a favorite id decides if the icon is selected or unselected. Both variants
 * carry the list id and a tracking event that the injected FavoriteIconEventTrackingMapper derives
 * from the icon's track model.
 */
package com.fenlelia.lantevex.favorites.presentation.model.mapper

import com.fenlelia.lantevex.collaborative.favorite.icon.presentation.model.CollaborativeFavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.domain.model.FavoriteMatchCollaborationDomainModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel

class FavoriteIconCollaborationDomainUiMapper(
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper,
) {
    fun map(
        matchCollaboration: FavoriteMatchCollaborationDomainModel,
        favoriteListId: String,
        favoriteIconTrackModel: FavoriteIconTrackModel
    ): CollaborativeFavoriteIconPresentationModel {
        val favoriteUId = matchCollaboration.matchAd.favoriteUId
        // Not yet a favorite: the icon is keyed by the ad id instead of the favorite id
        return if (favoriteUId == null) {
            CollaborativeFavoriteIconPresentationModel.UnSelected(
                matchCollaboration.matchAd.adId,
                favoriteListId,
                favoriteIconEventTrackingMapper.map(favoriteIconTrackModel)
            )
        } else {
            // A non-null favorite id means the ad is already saved as a favorite, and that id,
            // rather than the ad id, identifies the selected icon.
            CollaborativeFavoriteIconPresentationModel.Selected(
                favoriteUId,
                favoriteListId,
                favoriteIconEventTrackingMapper.map(favoriteIconTrackModel)
            )
        }
    }
}
