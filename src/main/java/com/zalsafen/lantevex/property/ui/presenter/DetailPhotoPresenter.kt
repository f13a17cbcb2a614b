/*
 * Turns gestures on a detail photo area into navigation and tracking. Taps open the mosaic gallery
 * or a video, double taps add a favorite and long presses open sharing. The no-photo, virtual tour
 * and floor plan actions open contact, the tour or a single-image gallery. The presenter keeps no
 * state, so each handler works only from its arguments. Every contact mapping here uses
 * InformationType.NO_PHOTO_STANDARD, and favorite changes are delegated to IconFavoritePresenter.
 */
package com.zalsafen.lantevex.property.ui.presenter

import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.model.MosaicGalleryArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.DetailItemPhotoViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.VideoViewModel
import com.zalsafen.lantevex.property.ui.tracker.DetailPhotoTracker

class DetailPhotoPresenter(
    private val tracker: DetailPhotoTracker,
    private val navigator: MediaNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
    private val iconFavoritePresenter: IconFavoritePresenter
) {

    /**
     * The fallback is handed to the navigator unchanged.
     */
    fun onVideosClick(videoViewModel: VideoViewModel, fallback: () -> Unit) {
        navigator.goToVideo(videoViewModel.url, fallback)
    }

    fun onPhotoClick(
        contactBarPresentationModel: ContactBarPresentationModel,
        index: Int,
        images: List<String>,
        iconShareViewModel: PropertyIconSharePresentationModel,
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel,
        videoList: List<VideoViewModel>,
        virtualTourIcon: DetailItemPhotoViewModel.VirtualTourIconViewModel?,
        isNewConstruction: Boolean
    ) {
        // Videos are reduced to their URLs. A missing virtual tour icon becomes an empty string
        // rather than null.
        navigator.goToMosaicGallery(
            MosaicGalleryArguments(
                index = index,
                images = images,
                contactArguments = contactViewArgumentsMapper.map(
                    contactBarPresentationModel, InformationType.NO_PHOTO_STANDARD
                ),
                iconShareUiModel = iconShareViewModel,
                favoriteIconPresentationModel = favoriteIconButtonUiModel,
                videoList = videoList.map { it.url },
                virtualTour = virtualTourIcon?.url ?: "",
                isNewConstruction = isNewConstruction
            )
        )
    }

    fun onPhotoDoubleClick(favoriteIcon: FavoriteIconButtonUiModel) {
        // A double tap can only add a favorite: an unselected icon goes to the favorite presenter,
        // and a selected one is left as is, so it never removes a favorite.
        when (favoriteIcon) {
            is FavoriteIconButtonUiModel.UnSelected -> iconFavoritePresenter.onClickFavorite(
                favoriteIcon
            )

            is FavoriteIconButtonUiModel.Selected -> {}
        }
    }

    fun onLongPressImage(shareIcon: PropertyIconSharePresentationModel) {
        goToShare(shareIcon)
    }

    private fun goToShare(shareIcon: PropertyIconSharePresentationModel) {
        // The share is tracked before navigating. The share argument is built from
        // genericSharing.text and the title.
        tracker.trackShareInDetail(shareIcon.iconShareTrackModel)
        navigator.goToShare(
            ShareArgument(
                shareIcon.genericSharing.text,
                shareIcon.title
            )
        )
    }

    fun onClickNoPhoto(contact: ContactBarPresentationModel) {
        // Opens the contact flow from the no-photo placeholder.
        navigator.goToContact(
            contactViewArgumentsMapper.map(
                contact,
                InformationType.NO_PHOTO_STANDARD
            )
        )
    }

    fun onVirtualTourClick(url: String) {
        // The press is tracked before the tour is opened.
        tracker.trackVirtualTourPressed()
        navigator.openVirtualTour(url)
    }

    fun onDescriptionPlanClick(contact: ContactBarPresentationModel, url: String) {
        tracker.trackDescriptionPlanButtonClick()
        // Shows the floor plan as a gallery of one image, starting at index 0, with isDesclaimer
        // set.
        navigator.goToGallery(
            contactViewArgumentsMapper.map(contact, InformationType.NO_PHOTO_STANDARD),
            0,
            listOf(url),
            isDesclaimer = true
        )
    }
}
