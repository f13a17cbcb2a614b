/*
 * Presenter for the full-screen gallery that tracks swipes and forwards close requests to the
 * attached view.
 */
package com.zalsafen.lantevex.image.gallery.ui.presenter

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.image.gallery.FullScreenGalleryView
import com.zalsafen.lantevex.image.gallery.ui.tracking.FullScreenGalleryTracker

class FullScreenGalleryPresenter(
    private val tracker: FullScreenGalleryTracker
) : BasePresenter<FullScreenGalleryView>() {

    /**
     * Tracks only when the swipe reaches the last image, for example position 4 of 5 images.
     */
    fun onPhotoSwipe(propertyId: String, position: Int, images: List<String>) {
        if (isLastItem(position, images)) {
            tracker.trackPhotoSwipe(propertyId)
        }
    }

    fun onClosed() {
        view?.close()
    }

    /**
     * With an empty list, the size minus one is -1, so no swipe position matches.
     */
    private fun isLastItem(position: Int, images: List<String>) = position == images.size - 1

}
