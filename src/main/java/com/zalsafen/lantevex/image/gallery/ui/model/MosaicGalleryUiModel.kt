/*
 * Holds a gallery's selected index, image URLs, video strings and virtual tour string.
 */
package com.zalsafen.lantevex.image.gallery.ui.model

import com.zalsafen.lantevex.property.ui.model.MediaUrl

data class MosaicGalleryUiModel(
    val indexSelected: Int,
    val urlList: List<MediaUrl.Image>,
    val videoList: List<String>,
    val virtualGuideTour: String
)
