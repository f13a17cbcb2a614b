/*
 * Records a swipe in the full-screen photo gallery only when the swipe lands on the last image,
 * and closes the gallery view on request.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.property.ui.tracker.FullScreenGalleryTracker
import com.zalsafen.lantevex.property.ui.view.FullScreenGalleryView

class FullScreenGalleryPresenter(private val tracker: FullScreenGalleryTracker) : BaseRxPresenter<FullScreenGalleryView>() {

    fun onPhotoSwipe(propertyId: String, position: Int, images: List<String>) {
        if (isLastItem(position, images)) {
            tracker.trackPhotoSwipe(propertyId)
        }
    }

    /**
     * With 5 images only position 4 matches; with an empty list the target is -1, which no real
     * position reaches.
     */
    private fun isLastItem(currentImagePosition: Int, images: List<String>) = currentImagePosition == images.size - 1

    fun onClosed() {
        view?.close()
    }
}
