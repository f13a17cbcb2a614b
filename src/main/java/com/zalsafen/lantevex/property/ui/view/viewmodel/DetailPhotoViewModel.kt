/*
 * Turns gestures on a property's detail photos into navigation, tracking and favorite toggling.
 * The media handlers build their arguments the same way: the contact bar model is mapped through
 * ContactViewArgumentsMapper with InformationType.NO_PHOTO_STANDARD, and video models and the
 * virtual tour icon are reduced to their URLs. That bundle is then handed to MediaNavigator. The
 * share, virtual tour and floor-plan handlers report to DetailPhotoTracker before navigating. The
 * class keeps no state of its own, so its handlers can be called in any order.
 */
package com.zalsafen.lantevex.property.ui.view.viewmodel

import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.navigator.mapper.ContactViewArgumentsMapper
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.model.MediaGalleryArguments
import com.zalsafen.lantevex.navigation.property.model.MediaGalleryType
import com.zalsafen.lantevex.navigation.property.model.MosaicGalleryArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.DetailItemPhotoViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.VideoViewModel
import com.zalsafen.lantevex.property.ui.tracker.DetailPhotoTracker

/**
 * All collaborators are injected. The three Nothing type arguments mean no values of those base
 * types can be produced here.
 */
internal class DetailPhotoViewModel(
    private val tracker: DetailPhotoTracker,
    private val navigator: MediaNavigator,
    private val contactViewArgumentsMapper: ContactViewArgumentsMapper,
    private val iconFavoritePresenter: IconFavoritePresenter
) : BaseViewModel<Nothing, Nothing, Nothing>() {

    /**
     * Opens the video player on the clicked video while still passing the whole media set, so the
     * player's gallery can show the images, other videos and tour. fallback is passed through to
     * goToVideo unchanged and is never called here.
     */
    fun onVideosClick(
        videoViewModel: VideoViewModel,
        contactBarPresentationModel: ContactBarPresentationModel,
        images: List<String>,
        iconShareViewModel: PropertyIconSharePresentationModel,
        favoriteIconPresentationModel: FavoriteIconPresentationModel,
        videoList: List<VideoViewModel>,
        virtualTourIcon: DetailItemPhotoViewModel.VirtualTourIconViewModel?,
        isNewConstruction: Boolean,
        fallback: () -> Unit
    ) {
        // The tab is VIDEO and mediaIndex is fixed at 0 whichever video was clicked. The clicked
        // URL travels only as goToVideo's first argument.
        navigator.goToVideo(
            videoViewModel.url,
            MediaGalleryArguments(
                MediaGalleryType.VIDEO.type,
                mediaIndex = 0,
                images = images,
                contactArguments = contactViewArgumentsMapper.map(
                    contactBarPresentationModel,
                    InformationType.NO_PHOTO_STANDARD
                ),
                iconShareUiModel = iconShareViewModel,
                favoriteIconPresentationModel = favoriteIconPresentationModel,
                videoList = videoList.map { it.url },
                virtualTour = virtualTourIcon?.url ?: "",
                isNewConstruction = isNewConstruction
            ),
            fallback
        )
    }

    /**
     * Unlike the video and tour paths, this carries floorPlan, which may be null, and sets no tab
     * id.
     */
    fun onPhotoClick(
        contactBarPresentationModel: ContactBarPresentationModel,
        index: Int,
        images: List<String>,
        iconShareViewModel: PropertyIconSharePresentationModel,
        favoriteIconPresentationModel: FavoriteIconPresentationModel,
        videoList: List<VideoViewModel>,
        virtualTourIcon: DetailItemPhotoViewModel.VirtualTourIconViewModel?,
        isNewConstruction: Boolean,
        floorPlan: String?
    ) {
        // index is forwarded unchanged, so callers must pass a position that is valid for images.
        navigator.goToMosaicGallery(
            MosaicGalleryArguments(
                index = index,
                images = images,
                contactArguments = contactViewArgumentsMapper.map(
                    contactBarPresentationModel,
                    InformationType.NO_PHOTO_STANDARD
                ),
                iconShareUiModel = iconShareViewModel,
                favoriteIconPresentationModel = favoriteIconPresentationModel,
                videoList = videoList.map { it.url },
                virtualTour = virtualTourIcon?.url ?: "",
                isNewConstruction = isNewConstruction,
                floorPlan = floorPlan
            )
        )
    }

    /**
     * Delegates to IconFavoritePresenter.onClickFavorite, so a double tap acts like pressing the
     * favorite button with the same model.
     */
    fun onPhotoDoubleClick(favoriteIcon: FavoriteIconButtonUiModel) {
        iconFavoritePresenter.onClickFavorite(favoriteIcon)
    }

    fun onLongPressImage(shareIcon: PropertyIconSharePresentationModel) {
        goToShare(shareIcon)
    }

    /**
     * The share is tracked with the model's iconShareTrackModel before the share screen is opened.
     */
    private fun goToShare(shareIcon: PropertyIconSharePresentationModel) {
        tracker.trackShareInDetail(shareIcon.iconShareTrackModel)
        // Inside with, genericSharing and title resolve on the share model. Only its sharing text
        // and title reach ShareArgument.
        with(shareIcon) {
            navigator.goToShare(
                ShareArgument(
                    genericSharingText = genericSharing.text,
                    title = title
                )
            )
        }
    }

    /**
     * Goes straight to the contact screen, using the same NO_PHOTO_STANDARD mapping as the gallery
     * paths.
     */
    fun onClickNoPhoto(contact: ContactBarPresentationModel) {
        navigator.goToContact(contactViewArgumentsMapper.map(contact, InformationType.NO_PHOTO_STANDARD))
    }

    /**
     * url is the tour that gets opened. virtualTourIcon only fills the virtualTour field of the
     * arguments, and nothing here ties the two together.
     */
    fun onVirtualTourClick(
        url: String,
        contactBarPresentationModel: ContactBarPresentationModel,
        images: List<String>,
        iconShareViewModel: PropertyIconSharePresentationModel,
        favoriteIconPresentationModel: FavoriteIconPresentationModel,
        videoList: List<VideoViewModel>,
        virtualTourIcon: DetailItemPhotoViewModel.VirtualTourIconViewModel?,
        isNewConstruction: Boolean
    ) {
        tracker.trackVirtualTourPressed()

        // The tab id is VIRTUAl_GUIDE_TOUR with mediaIndex 0. Unlike goToVideo, no fallback is
        // supplied.
        navigator.openVirtualTour(
            url,
            MediaGalleryArguments(
                tabId = MediaGalleryType.VIRTUAl_GUIDE_TOUR.type,
                mediaIndex = 0,
                images = images,
                contactArguments = contactViewArgumentsMapper.map(
                    contactBarPresentationModel,
                    InformationType.NO_PHOTO_STANDARD
                ),
                iconShareUiModel = iconShareViewModel,
                favoriteIconPresentationModel = favoriteIconPresentationModel,
                videoList = videoList.map { it.url },
                virtualTour = virtualTourIcon?.url ?: "",
                isNewConstruction = isNewConstruction
            )
        )
    }

    /**
     * Two contact models arrive. contact builds the gallery's own contactArguments, and
     * contactBarPresentationModel builds those inside mediaArguments; both are mapped with
     * NO_PHOTO_STANDARD.
     */
    fun onDescriptionPlanClick(
        contact: ContactBarPresentationModel,
        url: String,
        contactBarPresentationModel: ContactBarPresentationModel,
        images: List<String>,
        iconShareViewModel: PropertyIconSharePresentationModel,
        favoriteIconPresentationModel: FavoriteIconPresentationModel,
        videoList: List<VideoViewModel>,
        virtualTourIcon: DetailItemPhotoViewModel.VirtualTourIconViewModel?,
        isNewConstruction: Boolean
    ) {
        tracker.trackDescriptionPlanButtonClick()

        // The gallery itself shows only the plan, as a one-item list at index 0 flagged
        // fromDescriptionPlan. Meanwhile mediaArguments carries the full images list under the
        // FLOOR_PLAN tab. For example, a plan URL plus 20 photos gives images of size 1 here and
        // 20 inside mediaArguments.
        navigator.goToGallery(
            contactArguments = contactViewArgumentsMapper.map(contact, InformationType.NO_PHOTO_STANDARD),
            index = 0,
            images = listOf(url),
            fromDescriptionPlan = true,
            mediaArguments = MediaGalleryArguments(
                tabId = MediaGalleryType.FLOOR_PLAN.type,
                mediaIndex = 0,
                images = images,
                contactArguments = contactViewArgumentsMapper.map(
                    contactBarPresentationModel,
                    InformationType.NO_PHOTO_STANDARD
                ),
                iconShareUiModel = iconShareViewModel,
                favoriteIconPresentationModel = favoriteIconPresentationModel,
                videoList = videoList.map { it.url },
                virtualTour = virtualTourIcon?.url ?: "",
                isNewConstruction = isNewConstruction
            )
        )
    }
}
