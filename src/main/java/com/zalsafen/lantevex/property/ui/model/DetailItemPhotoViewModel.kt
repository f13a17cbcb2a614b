/*
 * Groups the gallery items, full media list, videos, contact bar, optional virtual tour and plan
 * links, and the share and favorite icon models into one immutable value. Because it is a data
 * class, instances compare and copy by every constructor property.
 */
package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.base.ui.adapter.GalleryAdapterItem
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

data class DetailItemPhotoViewModel(
    val contactBar: ContactBarPresentationModel,
    val imageItems: List<GalleryAdapterItem>,
    val fullGalleryMediaList: List<MediaUrl>,
    val videoList: List<VideoViewModel>,
    val virtualTourIcon: VirtualTourIconViewModel?,
    private val recommendationId: String,
    val planUiModel: PlanUiModel?,
    val isNewConstruction: Boolean,
    val iconShare: PropertyIconSharePresentationModel,
    val favoriteIcon: FavoriteIconButtonUiModel,
    val favoriteIconPresentationModel: FavoriteIconPresentationModel
) {

    /**
     * Empty, so companion extension functions can be declared on it.
     */
    companion object;

    /**
     * A null virtualTourIcon means there is no tour; when present it wraps just the URL.
     */
    data class VirtualTourIconViewModel(val url: String)
    data class PlanUiModel(val url: String)

}
