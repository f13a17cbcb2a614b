/*
 * Screen state for the mosaic gallery; it has one case, wrapping the presentation model.
 */
package com.zalsafen.lantevex.image.gallery.ui.viewmodel

import com.zalsafen.lantevex.image.gallery.ui.model.MosaicGalleryPresentationModel

sealed class MosaicGalleryState {
    class Success(val presentationModel: MosaicGalleryPresentationModel) : MosaicGalleryState()
}
