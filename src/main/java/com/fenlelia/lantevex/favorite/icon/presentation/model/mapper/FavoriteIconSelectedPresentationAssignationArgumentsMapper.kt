/*
 * Turns a selected favorite icon into the arguments for the favorite assignation route: the
 * favorite id plus a small tracking record taken from the icon's event.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.model.mapper

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking

class FavoriteIconSelectedPresentationAssignationArgumentsMapper {
    /**
     * Only the Selected case is accepted, as only it has a favoriteId; the channel goes out as its
     * rawValue and the page type as its enum name, both as text.
     */
    fun map(favoriteIconPresentationModelSelected: FavoriteIconPresentationModel.Selected) =
        FavoriteAssignationArguments(
            favoriteId = favoriteIconPresentationModelSelected.favoriteId,
            tracking = FavoriteAssignationTracking(
                channel = favoriteIconPresentationModelSelected.trackingModel.channel.rawValue,
                pageType = favoriteIconPresentationModelSelected.trackingModel.pageType.name
            )
        )

}
