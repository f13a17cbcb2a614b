/*
 * Drives the mosaic gallery screen by turning gallery arguments and user actions into screen
 * states and navigation side effects. Each full state is rebuilt from the arguments by
 * emitMosaicGallerySuccessState, which the view-shown and favorite handlers call. The two
 * one-click contact handlers instead read the current success state and change a single field, so
 * they do nothing until a success state exists. Taps on images, videos and the virtual tour become
 * side effects, and sharing goes to the injected share view model. Tracking calls run before the
 * state or side effect they describe.
 */
package com.zalsafen.lantevex.image.gallery.ui.viewmodel

import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel.Companion.toSelected
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel.Selected
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel.UnSelected
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.advertisingui.saitama.SaitamaLoader
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.image.gallery.ui.model.MosaicGalleryPresentationModel
import com.zalsafen.lantevex.image.gallery.ui.model.MosaicGalleryUiModel
import com.zalsafen.lantevex.image.gallery.ui.tracking.MosaicGalleryTracker
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.MosaicGallerySideEffects.GoToGallery
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.MosaicGallerySideEffects.GoToVideo
import com.zalsafen.lantevex.image.gallery.ui.viewmodel.MosaicGallerySideEffects.GoToVirtualTour
import com.zalsafen.lantevex.navigation.property.model.MosaicGalleryArguments
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.property.ui.model.MediaUrl
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.share.ui.share.presenter.IconShareViewModel
import com.zalsafen.lantevex.tracking.model.PageType

class MosaicGalleryViewModel(
    private val tracker: MosaicGalleryTracker,
    private val iconShareViewModel: IconShareViewModel,
    private val saitamaLoader: SaitamaLoader,
) : BaseViewModel<Nothing, MosaicGallerySideEffects, MosaicGalleryState>() {

    private var castingImages: List<String> = emptyList()

    /**
     * Order on entry: the page view is tracked, ad segmentation is set, then the first success
     * state is built with the favorite model passed in the arguments.
     */
    fun onViewShown(arguments: MosaicGalleryArguments) {
        tracker.trackMosaicGalleryPage()
        updateSaitamaSegmentation(arguments)
        val favoriteIconPresentationModel = arguments.favoriteIconPresentationModel
        emitMosaicGallerySuccessState(arguments, favoriteIconPresentationModel)
    }

    /**
     * The advertising section takes one of two values depending on whether the listing is new
     * construction.
     */
    private fun updateSaitamaSegmentation(arguments: MosaicGalleryArguments) {
        saitamaLoader.updateSegmentation(
            mapOf(
                "page_type" to "mosaic_gallery",
                "advertising_section" to if (arguments.isNewConstruction) "on" else "tv"
            )
        )
    }

    /**
     * Null in gives null out. Otherwise the tracking model's page type is set to the mosaic
     * gallery, and the Selected or UnSelected case is kept. The when is the lambda's result, so it
     * must cover every subtype.
     */
    private fun mapFavoriteIconTrackingModel(
        favoriteIconPresentationModel: FavoriteIconPresentationModel?
    ): FavoriteIconPresentationModel? {
        return favoriteIconPresentationModel?.let {
            val trackingModel = it.trackingModel.copy(
                pageType = PropertyPageType.MosaicGallery.pageType
            )
            when (it) {
                is Selected -> it.copy(trackingModel = trackingModel)
                is UnSelected -> it.copy(trackingModel = trackingModel)
            }
        }
    }

    /**
     * Only the index changes: a tap on image 3 sends GoToGallery with index 3 and every other
     * argument field unchanged.
     */
    fun onImageClicked(
        arguments: MosaicGalleryArguments,
        index: Int
    ) {
        emitSideEffect(
            GoToGallery(
                arguments.copy(index = index)
            )
        )
    }

    fun goToVideos(arguments: MosaicGalleryArguments) {
        emitSideEffect(GoToVideo(arguments))
    }

    /**
     * Unlike goToVideos, this tracks the click before emitting navigation.
     */
    fun goToVirtualTour(arguments: MosaicGalleryArguments) {
        tracker.trackGuidedTourClicked()
        emitSideEffect(GoToVirtualTour(arguments))
    }

    /**
     * The tracking model is copied with its origin set to the mosaic gallery, so the shared model
     * passed on keeps its own origin.
     */
    fun onShareClicked(iconShareUiModel: PropertyIconSharePresentationModel) {
        tracker.trackSharePropertyClicked(
            iconShareUiModel.iconShareTrackModel.copy(from = IconShareTrackModel.From.MosaicGallery)
        )
        iconShareViewModel.onShareProperty(
            propertyIconSharePresentationModel = iconShareUiModel,
            pageType = PageType.MOSAIC_GALLERY
        )
    }

    /**
     * Rebuilds the whole state from the arguments, so the two contact models reset to null.
     */
    fun onChangeStatusFavorite(
        arguments: MosaicGalleryArguments,
        favoriteIconPresentationModel: FavoriteIconPresentationModel
    ) {
        emitMosaicGallerySuccessState(arguments, favoriteIconPresentationModel)
    }

    /**
     * The state is rebuilt from the Selected model after toSelected is applied to it with its own
     * favorite id.
     */
    fun onShowConfirmRemoveFavorite(
        arguments: MosaicGalleryArguments,
        favoriteIconPresentationModel: Selected
    ) {
        emitMosaicGallerySuccessState(
            arguments,
            favoriteIconPresentationModel.toSelected(favoriteIconPresentationModel.favoriteId)
        )
    }

    private fun emitMosaicGallerySuccessState(
        arguments: MosaicGalleryArguments,
        selectedFavoriteIconWithId: FavoriteIconPresentationModel?
    ) {
        // Each URL keeps its position, so ["a", "b"] becomes Image("a", 0) and Image("b", 1).
        val propertyImages = arguments.images.mapIndexed { index, url -> MediaUrl.Image(url, index) }
        castingImages = propertyImages.map { it.url }
        // The last two constructor arguments are null, so a state built here drops any contact
        // models an earlier state held.
        emitSuccess(
            MosaicGalleryState.Success(
                MosaicGalleryPresentationModel(
                    MosaicGalleryUiModel(
                        indexSelected = arguments.index,
                        urlList = propertyImages,
                        videoList = arguments.videoList,
                        virtualGuideTour = arguments.virtualTour
                    ),
                    mapFavoriteIconTrackingModel(selectedFavoriteIconWithId),
                    null,
                    null
                )
            )
        )
    }

    /**
     * Returns without emitting if the current state is not a mosaic gallery success. Otherwise it
     * copies the presentation model and changes only this field.
     */
    fun onOneClickContactSentModalSuccess(
        oneClickContactSentPresentationModel: OneClickContactSentPresentationModel
    ) {
        val successState = (_state.value as? BaseViewModel.UiState.Success<*>)?.data as? MosaicGalleryState.Success
            ?: return
        emitSuccess(
            MosaicGalleryState.Success(
                successState.presentationModel.copy(
                    oneClickContactSentPresentationModel = oneClickContactSentPresentationModel
                )
            )
        )
    }

    /**
     * Same guard as above: this needs an existing success state and replaces only the contact bar
     * model.
     */
    fun onOneClickLeadComplianceNeeded(contactBarPresentationModel: ContactBarPresentationModel) {
        val successState = (_state.value as? BaseViewModel.UiState.Success<*>)?.data as? MosaicGalleryState.Success
            ?: return
        emitSuccess(
            MosaicGalleryState.Success(
                successState.presentationModel.copy(
                    contactBarPresentationModel = contactBarPresentationModel
                )
            )
        )
    }
}
