/*
 * Holds the fullscreen photo gallery's screen state and keeps a cast session in step with the
 * photo being viewed. onViewShown builds the first presentation model from the activity arguments,
 * stores the images and start index, registers a session listener and emits the model. The
 * contact-bar callbacks copy the current Success model with one field replaced. Swipes update
 * currentIndex, and both swipe-time casting and a newly started session read it. Casting has no
 * images until onViewShown runs, and onCleared removes the listener.
 */
package com.zalsafen.lantevex.image.gallery.ui.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.image.gallery.FullscreenGalleryActivity
import com.zalsafen.lantevex.image.gallery.cast.CastHelper
import com.zalsafen.lantevex.image.gallery.cast.presentation.CastViewModelDelegate
import com.zalsafen.lantevex.image.gallery.ui.model.FullscreenGalleryPresentationModel
import com.zalsafen.lantevex.image.gallery.ui.tracking.FullScreenGalleryTracker

class FullScreenGalleryViewModel(
    private val tracker: FullScreenGalleryTracker,
    private val castHelper: CastHelper,
    private val castViewModelDelegate: CastViewModelDelegate
) :
    BaseViewModel<Nothing, Nothing, FullScreenGalleryState>() {

    /**
     * Images and position are kept here so that a session started later begins on the photo being
     * viewed.
     */
    private var castingImages = emptyList<String>()
    private var currentIndex = 0

    /**
     * The delegate calls this when a cast session starts. It is registered in onViewShown and
     * removed in onCleared.
     */
    private val sessionViewModelListener = object : CastViewModelDelegate.SessionViewModelListener {
        override fun onSessionStarted() {
            startCasting()
        }
    }

    /**
     * The contact bar is hidden in landscape, and no one-click-sent model exists yet when the
     * screen opens.
     */
    fun onViewShown(arguments: FullscreenGalleryActivity.Arguments, isOrientationLandscape: Boolean) {
        val initialModel = FullscreenGalleryPresentationModel(
            showContactBar = !isOrientationLandscape,
            contactBarPresentationModel = arguments.contactBar,
            oneClickContactSentPresentationModel = null,
            images = arguments.propertyImages,
            initialIndex = arguments.index
        )
        castingImages = arguments.propertyImages
        currentIndex = arguments.index
        castViewModelDelegate.startListening(sessionViewModelListener)
        emitSuccess(FullScreenGalleryState.Success(initialModel))
    }

    override fun onCleared() {
        super.onCleared()
        castViewModelDelegate.stopListening()
    }

    fun onOneClickLeadComplianceNeeded(contactBarPresentationModel: ContactBarPresentationModel) {
        // This only acts once a Success state has been emitted. Before onViewShown it yields null
        // and the call does nothing.
        val state = (state.value as? UiState.Success)?.data as? FullScreenGalleryState.Success
        state?.let {
            emitSuccess(
                FullScreenGalleryState.Success(
                    it.presentationModel.copy(
                        contactBarPresentationModel = contactBarPresentationModel
                    )
                )
            )
        }
    }

    fun onOneClickContactSentModalSuccess(oneClickContactSentPresentationModel: OneClickContactSentPresentationModel) {
        val state = (state.value as? UiState.Success)?.data as? FullScreenGalleryState.Success
        state?.let {
            emitSuccess(
                FullScreenGalleryState.Success(
                    it.presentationModel.copy(
                        oneClickContactSentPresentationModel = oneClickContactSentPresentationModel
                    )
                )
            )
        }
    }

    /**
     * This runs on every swipe, so an active session follows the user. For example, position 3
     * casts the fourth photo.
     */
    fun onPhotoSwipe(propertyId: String, position: Int, images: List<String>) {
        currentIndex = position
        if (castHelper.isCasting()) {
            castHelper.castPhotoAt(currentIndex)
        }
        // Tracking fires only on the last image, so with 5 images it fires at position 4.
        if (isLastItem(position, images)) {
            tracker.trackPhotoSwipe(propertyId)
        }
    }

    private fun isLastItem(position: Int, images: List<String>) =
        position == images.size - 1

    /**
     * The cast is tracked even when there is nothing to send. With no images stored, the cast call
     * is skipped.
     */
    fun startCasting() {
        tracker.trackGoogleCast()
        if (castingImages.isNotEmpty()) {
            castHelper.castPhotos(castingImages, currentIndex)
        }
    }

    /**
     * The session is ended through the delegate, not castHelper, and the session listener stays
     * registered.
     */
    fun stopCasting() {
        castViewModelDelegate.endCastSession()
    }
}
