/*
 * Sealed screen state for the media gallery, wrapping its presentation model on success.
 */
package com.zalsafen.lantevex.image.gallery.ui.viewmodel

import com.zalsafen.lantevex.image.gallery.ui.model.MediaGalleryPresentationModel

sealed class MediaGalleryState {
    class Success(val presentationModel: MediaGalleryPresentationModel) : MediaGalleryState()
}
