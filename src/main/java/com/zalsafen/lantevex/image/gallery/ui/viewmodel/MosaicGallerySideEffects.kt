/*
 * Sealed set of one-shot navigation events the mosaic gallery view model emits, each carrying the
 * gallery arguments for the destination screen.
 */
package com.zalsafen.lantevex.image.gallery.ui.viewmodel

import com.zalsafen.lantevex.navigation.property.model.MosaicGalleryArguments

sealed class MosaicGallerySideEffects {
    data class GoToGallery(val arguments: MosaicGalleryArguments) : MosaicGallerySideEffects()
    data class GoToVideo(val arguments: MosaicGalleryArguments) : MosaicGallerySideEffects()
    data class GoToVirtualTour(val arguments: MosaicGalleryArguments) : MosaicGallerySideEffects()
}
