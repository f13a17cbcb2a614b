/*
 * Converts a favorite icon button's UI state into the matching presentation model, keeping its
 * selected or unselected state. Both branches build the tracking event through
 * FavoriteIconEventTrackingMapper and pass the caller's fromDetail flag on unchanged.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.model.mapper

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

class FavoriteUiButtonToPresentationMapper(
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper
) {

    /**
     * The when is an expression with no else branch, so it must cover every button subtype; adding
     * a subtype means adding a branch here.
     */
    fun map(
        favoriteUiButton: FavoriteIconButtonUiModel,
        fromDetail: Boolean
    ): FavoriteIconPresentationModel =
        when (favoriteUiButton) {
            is FavoriteIconButtonUiModel.Selected -> {
                // promotionId is read from the track data, not the button; only this branch copies
                // favoriteId, which the assignation mapper later reads.
                FavoriteIconPresentationModel.Selected(
                    propertyKey = favoriteUiButton.propertyKey,
                    trackingModel = favoriteIconEventTrackingMapper.map(
                        favoriteUiButton.favoriteIconTrack
                    ),
                    fromDetail = fromDetail,
                    promotionId = favoriteUiButton.favoriteIconTrack.promotionId,
                    favoriteId = favoriteUiButton.favoriteId
                )
            }
            is FavoriteIconButtonUiModel.UnSelected -> {
                // Builds the same fields as the Selected branch except favoriteId.
                FavoriteIconPresentationModel.UnSelected(
                    propertyKey = favoriteUiButton.propertyKey,
                    trackingModel = favoriteIconEventTrackingMapper.map(
                        favoriteUiButton.favoriteIconTrack
                    ),
                    fromDetail = fromDetail,
                    promotionId = favoriteUiButton.favoriteIconTrack.promotionId
                )
            }
        }

}
