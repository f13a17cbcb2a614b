/*
 * Defines the two gallery cells: a placeholder without a photo, or an image holding a MediaUrl.
 */
package com.zalsafen.lantevex.base.ui.adapter

import com.zalsafen.lantevex.property.ui.model.MediaUrl

sealed class GalleryAdapterItem {
    object Empty : GalleryAdapterItem()
    data class Image(val image: MediaUrl) : GalleryAdapterItem()
}
