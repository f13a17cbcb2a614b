/*
 * Data for the mosaic gallery screen: selected index, images, video strings, a virtual tour string
 * and the favorite button's state.
 */
package com.zalsafen.lantevex.image.gallery.ui.model

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl

data class MosaicGalleryScreenUiModel(
    val indexSelected: Int,
    val urlList: List<MediaUrl.Image>,
    val videoList: List<String>,
    val virtualGuideTour: String,
    val favoriteUiModel: FavoriteIconButtonUiModel
)
