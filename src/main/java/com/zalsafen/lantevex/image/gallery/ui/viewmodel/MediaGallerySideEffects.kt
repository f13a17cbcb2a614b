/*
 * One-off UI event emitted when a gallery tab is chosen, carrying that tab's item count.
 */
package com.zalsafen.lantevex.image.gallery.ui.viewmodel

import com.zalsafen.lantevex.image.gallery.ui.model.MediaGalleryUiModel

sealed class MediaGallerySideEffects {
    data class OnTabSelected(val selectedTab: MediaGalleryUiModel.Tab, val size: Int, private val index: Int = 0) : MediaGallerySideEffects()
}
