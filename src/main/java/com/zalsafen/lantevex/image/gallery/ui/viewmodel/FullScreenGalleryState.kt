/*
 * Sealed screen state for the fullscreen gallery, whose only case wraps the presentation model.
 */
package com.zalsafen.lantevex.image.gallery.ui.viewmodel

import com.zalsafen.lantevex.image.gallery.ui.model.FullscreenGalleryPresentationModel

sealed class FullScreenGalleryState {
    class Success(val presentationModel: FullscreenGalleryPresentationModel) :
        FullScreenGalleryState()
}
